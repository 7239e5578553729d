/*
 * Loads the stored user's call logs and sends freePhone requests through UserModel, then shows the
 * results on the attached view as the matching events arrive.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.CallLogListView;

public class CallLogListPresenterImpl extends MvpCommonPresenter<CallLogListView> implements CallLogListPresenter {

    UserModel mModel;

    public CallLogListPresenterImpl(Context ctx) {
        super(ctx);
        mModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchCallLogs(boolean pulltorefresh) {
        // The loading view appears before the request, and the logs are looked up by the stored
        // user's username rather than the numeric id.
        getView().showLoading(pulltorefresh);
        User user = SPUtil.getUser(mCtx);
        mModel.fetchCallLogs(user.getUsername());
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        // Indicator 3 separates the replies to these requests from those of the appointment
        // details screen, which uses 1.
        mModel.freePhone(mobile, storeId, phones, 3);
    }

    public void onEvent(UserModelImpl.FreePhoneEvent event){
        if (event.getIndicator()==3){
            if (getView()!=null){
                if (event.getStatus()==0){
                    getView().phoneSwitchSucc();
                }else {
                    // Status 1 means failure; other non-zero statuses are ignored.
                    if (1 == event.getStatus()) {
                        getView().phoneSwitchFail();
                    }
                }
            }
        }
    }

    public void onEvent(UserModelImpl.CallLogsEvent event){
        if (getView()!=null){
            if (event.getStatus()==0){
                getView().showContent();
                getView().setData(event.getCallLogs());
            }else if (event.getStatus()==1){
                getView().showError(new Exception(event.getMsg()),false);
            }
        }
    }
}
