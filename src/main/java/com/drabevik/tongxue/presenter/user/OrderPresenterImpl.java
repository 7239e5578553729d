/*
 * Loads the logged-in user's appointments through the appoint model, or asks the view to show
 * login when nobody is logged in. The model's answer arrives later as an EventListEvent. onEvent
 * maps status 0 to loadEventsSucc with the appointments and status 1 to loadEventsFail. Any other
 * status is ignored, as is any event that arrives with no view attached.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.appoint.AppointModel;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.OrderView;

public class OrderPresenterImpl extends MvpCommonPresenter<OrderView> implements OrderPresenter {

    AppointModel mModel;
    UserModel mUserModel;

    public OrderPresenterImpl(Context context) {
        super(context);
        mModel = new AppointModelImpl(mCtx);
        mUserModel = new UserModelImpl(mCtx);
    }


    @Override
    public void fetchAppoints() {
        // The user is read before the login check, but its id is used only once login is
        // confirmed.
        final User user = SPUtil.getUser(mCtx);
        if (User.isLogined(mCtx)) {
            mModel.fetchEvents("" + user.getId());
        } else {
            getView().showLoginView();
        }
    }


    public void onEvent(AppointModelImpl.EventListEvent e) {
        if (getView() != null) {
            if (e.getStatus() == 0) {
                e.getAppoints();
                getView().loadEventsSucc(e.getAppoints());
            } else if (1 == e.getStatus()) {
                getView().loadEventsFail(e);
            }
        }
    }

}
