/*
 * Loads the current user's circle list for a MyJoinCirclView. fetchCircle shows the loading state
 * and calls CircleModelImpl.fetchMyCircle. The CircleMyEvent handler then shows the content and
 * data on status 0, or an error built from the event message otherwise.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.MyJoinCirclView;

public class MyJoinCirclPresenterImpl extends MvpCommonPresenter<MyJoinCirclView> implements MyJoinCirclPresenter {

    CircleModel circleModel;

    public MyJoinCirclPresenterImpl(Context context) {
        super(context);
        circleModel = new CircleModelImpl(context);
    }

    @Override
    public void fetchCircle(boolean pullToRefresh) {
        // The pull-to-refresh flag only picks the loading style; the same request is sent either
        // way.
        getView().showLoading(pullToRefresh);
        circleModel.fetchMyCircle(SPUtil.getUser(mCtx).getId());

    }

    public void onEvent(CircleModelImpl.CircleMyEvent event) {
        // Events arriving while no view is attached are ignored.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getMyCircles());
            } else {
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }
}
