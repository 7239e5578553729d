/*
 * Login view: a loading dialog, messages, and success of requesting a text or voice code and of
 * quick login.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface LoginView extends MvpView {
    void showLoadingDialog(String msg);

    void dismissLoadingDialog();

    void showMsg(String msg);

    void getAuthCodeSucc();

    void voiceAuthCodeSucc();

    void quickLoginSucc();
}
