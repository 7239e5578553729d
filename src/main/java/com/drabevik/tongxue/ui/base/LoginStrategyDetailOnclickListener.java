/*
 * On every click, saveLoad runs first, whether the user is logged in or not. After that, logined
 * runs for a logged-in user, or else LoginActivity opens with the constructor's tag as the "tag"
 * extra. Both hooks do nothing unless a subclass overrides them.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Intent;
import android.view.View;

import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.tubb.common.NavUtils;

public abstract class LoginStrategyDetailOnclickListener implements View.OnClickListener {
    private int tag =0;

    public LoginStrategyDetailOnclickListener(int tag) {
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        saveLoad(v);
        if (User.isLogined(v.getContext())) {
            logined(v);
        } else {
            Intent intent = new Intent(v.getContext(), LoginActivity.class);
            intent.putExtra("tag", tag);
            NavUtils.toActivity(v.getContext(), intent);
        }
    }

    public void logined(View view) {

    }

    public void saveLoad(View view) {

    }
}
