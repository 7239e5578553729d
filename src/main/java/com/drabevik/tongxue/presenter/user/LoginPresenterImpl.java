/*
 * Drives the auth-code login screen. Each request method shows a loading dialog, then starts the
 * matching UserModelImpl call, and the answer comes back as an event, with one onEvent handler per
 * request type. Each handler dismisses the dialog and shows the event's message whatever the
 * outcome. It calls the view's success method only when the status is 0.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.LoginView;

public class LoginPresenterImpl extends MvpCommonPresenter<LoginView> implements LoginPresenter {
    UserModel mModel;

    public LoginPresenterImpl(Context applicationContext) {
        super(applicationContext);
        mModel = new UserModelImpl(mCtx);
    }

    @Override
    public void getAuthCode(String username) {
        getView().showLoadingDialog("正在获取验证码...");
        mModel.getAuthCode(username);
    }

    @Override
    public void quickLogin(String username, String authCode) {
        getView().showLoadingDialog("正在登录...");
        mModel.quickLogin(username,authCode);
    }

    @Override
    public void voiceAuthCode(String username) {
        getView().showLoadingDialog("正在获取语音短信...");
        mModel.getVoiceAuthCode(username);
    }

    public void onEvent(UserModelImpl.GetAuthCodeEvent event){
        // The event may arrive after the view is detached, and returning early keeps the handler
        // from calling a null view.
        if(getView()==null)return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if(event.getStatus()==0){ //获取验证码成功
            getView().getAuthCodeSucc();
        }

    }

    public void onEvent(UserModelImpl.QuickLoginEvent event){
        if(getView()==null)return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if(event.getStatus()==0){ //登录成功
            // The logged-in user is stored before quickLoginSucc runs, so later SPUtil.getUser
            // calls in the other presenters find it.
            SPUtil.saveUser(mCtx,event.getUser());
            getView().quickLoginSucc();
        }
    }
    public void onEvent(UserModelImpl.VoiceAuthCodeEvent event){
        if(getView()==null)return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if(event.getStatus()==0){ //获取验证码成功
            getView().voiceAuthCodeSucc();
        }
    }
}
