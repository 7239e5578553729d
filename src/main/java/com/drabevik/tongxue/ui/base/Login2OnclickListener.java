/*
 * Runs logined only for a logged-in user; otherwise the click opens LoginActivity and passes the
 * constructor's tag as the "tag" extra. Subclasses override logined, which does nothing by
 * default.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Intent;
import android.view.View;

import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.tubb.common.NavUtils;

public abstract class Login2OnclickListener implements View.OnClickListener {
    private int tag =0;

    public Login2OnclickListener(int tag) {
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {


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
}
