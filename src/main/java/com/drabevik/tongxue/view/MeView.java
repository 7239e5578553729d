/*
 * Profile view that a presenter fills with the user's information.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.User;

public interface MeView extends MvpView {
    void fillUserInfo(User user);
}
