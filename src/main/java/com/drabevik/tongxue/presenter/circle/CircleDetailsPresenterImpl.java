/*
 * Loads one circle's details and handles leaving it, relaying the CircleModel results back to
 * CircleDetailsView. Only results with status 0 reach the view; any other status is dropped with
 * no callback.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.CircleDetailsView;

public class CircleDetailsPresenterImpl extends MvpCommonPresenter<CircleDetailsView>
        implements CircleDetailsPresenter {
    private CircleModel circleModel;

    public CircleDetailsPresenterImpl(Context context) {
        super(context);
        circleModel = new CircleModelImpl(context);
    }

    @Override
    public void fetchCircleDetail(long circleId) {
        // A logged-out user is sent as user id -1; otherwise the stored user's id is sent.
        if (User.isLogined(mCtx)) {
            circleModel.fetchCircleDetail(circleId, SPUtil.getUser(mCtx).getId());
        } else {
            circleModel.fetchCircleDetail(circleId, -1);
        }
    }

    @Override
    public void exit(long id) {
        // Leaving assumes a logged-in user, because SPUtil.getUser must return a user here.
        circleModel.exitCircle(id, SPUtil.getUser(mCtx).getId());
    }

    public void onEvent(CircleModelImpl.FetchCircleDetailEvent event) {
        if (event.getStatus() == 0) {
            getView().fetchCircleDetailSucc(event.getResponse());
        }
    }

    public void onEvent(CircleModelImpl.ExitCircleEvent event) {
        if (event.getStatus() == 0) {
            getView().exitSucc();
        }
    }

}
