/*
 * Click listener that runs logined only when User.isLogined reports a logged-in user, and
 * otherwise opens LoginActivity.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;

import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.tubb.common.NavUtils;

public abstract class LoginOnclickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (User.isLogined(v.getContext())) {
            logined(v);
        } else {
            NavUtils.toActivity(v.getContext(), LoginActivity.class);
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void logined(View view) {
    }
}
