/*
 * Declares the presenter contract for changing the account username: first request an auth code,
 * then submit it.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.UpdatePhoneView;

public interface UpdatePhonePresenter extends MvpPresenter<UpdatePhoneView> {
    void getAuthCode(String username);
    void updatePhone(String username,String authCode);
}
