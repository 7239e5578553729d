/*
 * Fetches an appointment's details and sends freePhone requests through UserModel, then passes the
 * results back to the view.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.user.AppointDetailsView;

public class AppointDetailsPresenterImpl  extends MvpCommonPresenter<AppointDetailsView> implements AppointDetailsPresenter {
    UserModel mModel;
    public AppointDetailsPresenterImpl(Context ctx) {
        super(ctx);
        mModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchAppointDetails(String appointId) {
        mModel.fetchAppointDetails(appointId);
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        // Indicator 1 tags this presenter's requests; the handler below ignores replies that carry
        // any other indicator, such as the 3 the call log list uses.
        mModel.freePhone(mobile, storeId, phones, 1);
    }

    public void onEvent(UserModelImpl.FetchAppointDetailsEvent event){
        // getView() is dereferenced directly, so a view must be attached when this event arrives.
        getView().fenchAppointDetails(event.getAppointDetailsResponse());
    }

    public void onEvent(UserModelImpl.FreePhoneEvent event){
        if (event.getIndicator()==1){
            if (getView()!=null){
                if (event.getStatus()==0){
                    getView().phoneSwitchSucc();
                }else {
                    // Only status 1 reports failure; any status other than 0 or 1 produces no view
                    // call.
                    if (1 == event.getStatus()) {
                        getView().phoneSwitchFail();
                    }
                }
            }
        }
    }
}
