/*
 * Drives the course order screen. fetchPreOrder loads the order preview and createOreder places
 * the order, both through StoreModel, for the user read from SPUtil once in the constructor.
 * Results come back as PreorderEvent and CreateOrederEvent and are handled by the onEvent methods,
 * which treat status 0 as success.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.SubCourseOrderView;
import com.tubb.common.ToastUtils;

public class SubCourseOrderPresenterImpl extends MvpCommonPresenter<SubCourseOrderView> implements SubCourseOrderPresenter {

    StoreModel mModel = new StoreModelImpl(mCtx);

    /**
     * Read once at construction and reused for every request this presenter makes.
     */
    private User user;

    public SubCourseOrderPresenterImpl(Context ctx) {
        super(ctx);
        user = SPUtil.getUser(mCtx);
    }

    @Override
    public void fenchSubmitOreder(String courseId, String coursePriceId, Boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        mModel.fetchPreOrder("" + user.getId(), courseId,coursePriceId);
    }

    @Override
    public void createOreder(String courseId, Redpacket redpacket, Boolean isEarnest, String coursePriceId) {
        // The progress dialog is shown before the user check; when no user is stored, no request
        // is sent.
        getView().showDialog("订单生成中");
        if (user != null) {
            // redpacket must be non-null, because its id is read here.
            mModel.createOreder("" + user.getId(), courseId, redpacket.getId(), isEarnest,coursePriceId);
        }
    }

    public void onEvent(StoreModelImpl.PreorderEvent event) {
        if (getView() != null) {
            // Status 0 shows the content and fills it with the preview. Any other status shows the
            // error view with the event message wrapped in an Exception.
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getPreOrderResponse());
            } else {
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }

    public void onEvent(StoreModelImpl.CreateOrederEvent event) {
        if (event.getStatus() == 0) {
            getView().createOrederSucc(event.getOrderCourse());
        } else {
            // On failure the view switches to its error state and the model's message is shown as
            // a toast.
            getView().showError();
            ToastUtils.show(mCtx, event.getMsg());
        }
    }

}
