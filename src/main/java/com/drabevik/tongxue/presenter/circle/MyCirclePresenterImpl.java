/*
 * Loads circle data and joins circles for a MyCircleView by calling CircleModelImpl. It then
 * reports back from two onEvent handlers, each acting only when the event status is 0.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.MyCircleView;

public class MyCirclePresenterImpl extends MvpCommonPresenter<MyCircleView> implements MyCirclePresenter {

    private CircleModel circleModel;

    public MyCirclePresenterImpl(Context context) {
        super(context);
        circleModel = new CircleModelImpl(context);
    }

    @Override
    public void fetchMyCircle() {
        // A logged-out user is sent as id -1, so the request is still made without a stored user.
        if(User.isLogined(mCtx))
        circleModel.fetchCircle(SPUtil.getUser(mCtx).getId());
        else
            circleModel.fetchCircle(-1L);
    }

    @Override
    public void joinCircle(long circleId) {
        // No login check is made here; the id comes straight from SPUtil.getUser.
        circleModel.joinCircle(circleId, SPUtil.getUser(mCtx).getId());
    }

    public void onEvent(CircleModelImpl.CircleEvent event) {
        // Nonzero statuses leave the view untouched.
        if (event.getStatus() == 0) {
            getView().fetchMyCircleSucc(event.getCircleResponse());
        }

    }

    public void onEvent(CircleModelImpl.JoinCircleEvent event) {
        if (event.getStatus() == 0) {
            getView().joinCircleSucc();
        }

    }
}
