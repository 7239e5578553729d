/*
 * Declares the login presenter contract: request a text or voice auth code, then log in with
 * username and code.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.LoginView;

public interface LoginPresenter  extends MvpPresenter<LoginView> {
    void getAuthCode(String username);

    void quickLogin(String username,String authCode);

    void voiceAuthCode(String username);
}
