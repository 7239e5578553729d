/*
 * Changes the saved user's username after an auth code is confirmed. getAuthCode and updatePhone
 * each open a loading dialog and start a UserModelImpl call. The matching onEvent handler closes
 * the dialog, shows the event message, and acts only when the status is 0.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.UpdatePhoneView;

public class UpdatePhonePresenterImpl extends MvpCommonPresenter<UpdatePhoneView> implements UpdatePhonePresenter {
    UserModel mModel;

    public UpdatePhonePresenterImpl(Context applicationContext) {
        super(applicationContext);
        mModel = new UserModelImpl(mCtx);
    }

    @Override
    public void getAuthCode(String username) {
        getView().showLoadingDialog("正在获取验证码...");
        mModel.getAuthCode(username);
    }

    @Override
    public void updatePhone(String username, String authCode) {
        getView().showLoadingDialog("正在提交...");
        // The user id comes from the user saved in SPUtil, so a user must already be stored before
        // this runs.
        User user = SPUtil.getUser(mCtx);
        mModel.updatePhone(user.getId(),username,authCode);
    }

    public void onEvent(UserModelImpl.GetAuthCodeEvent event){
        if(getView()==null)return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if(event.getStatus()==0){ //获取验证码成功
            getView().getAuthCodeSucc();
        }
    }
    public void onEvent(UserModelImpl.UpdatePhoneEvent event){
        if(getView()==null)return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if(event.getStatus()==0){ //提交成功
            // On success the stored user is read again, given the event's username, and saved back
            // before the view is told, so later SPUtil.getUser calls return the new username.
            User user = SPUtil.getUser(mCtx);
            user.setUsername(event.getUsername());
            SPUtil.saveUser(mCtx,user);
            getView().updatePhoneSucc();
        }

    }

}
