/*
 * Loads the signed-in user's events through the appoint model, or asks the view to show login when
 * no one is logged in. It also forwards freePhone requests to the user model. Both event handlers
 * turn status 0 into a success call on the view and status 1 into a failure call. Other statuses
 * and a detached view are ignored.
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
import com.drabevik.tongxue.view.user.EventView;

public class EventPresenterImpl extends MvpCommonPresenter<EventView> implements EventPresenter {

    AppointModel mModel = new AppointModelImpl(mCtx);
    UserModel mUserModel = new UserModelImpl(mCtx);

    public EventPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchAppoints() {

        // The user is read before the login check, but its id is used only when User.isLogined
        // reports a logged-in user.
        User user = SPUtil.getUser(mCtx);
        if(User.isLogined(mCtx)){
            mModel.fetchEvents(user.getId() + "");
        }else{
            getView().showLoginView();
        }
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        // The 1 passed last is the same value the handler below checks with getIndicator, and that
        // handler acts only on events with indicator 1.
        mUserModel.freePhone(mobile, storeId, phones , 1);
    }

    @SuppressWarnings("unused")
    public void onEvent(UserModelImpl.FreePhoneEvent event) {
        if (event.getIndicator() == 1) {
            if(getView() != null){
                if(event.getStatus() == 0){
                    getView().phoneSwitchSucc();
                }else if( 1 == event.getStatus()){
                    getView().phoneSwitchFail();
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(AppointModelImpl.EventListEvent event) {
        if(getView() != null){
            if(event.getStatus() == 0){
                event.getAppoints();
                getView().loadEventsSucc(event.getAppoints());
            }else if( 1 == event.getStatus()){
                getView().loadEventsFail(event);
            }
        }
    }

}
