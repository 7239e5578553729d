/*
 * Settings screen that shows the logout entry only when User.isLogined reports a stored login.
 * Logout ends the IM session and clears the saved user. It then relaunches MainActivity in a fresh
 * task and closes this screen.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.tubb.common.BaseActivity;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

/**
 * Settings. Logging out ends the IM session, drops the saved user and starts the tabs afresh in
 * the logged-out state.
 */
public class SetingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        setNavTitle("设置");
        View tvLogout = findViewById(R.id.tvLogout);
        tvLogout.setVisibility(User.isLogined(mContext) ? View.VISIBLE : View.GONE);
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    private void logout() {
        IMManager.wxLogout();
        // Saving null clears the stored user, so later SPUtil.getUser calls return an empty User.
        SPUtil.saveUser(mContext, null);
        ToastUtils.show(mContext, "已退出登录");
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing back stack, so MainActivity starts as the
        // only screen and Back cannot return to pages from the logged-in session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NavUtils.toActivity(mContext, intent);
        finish();
    }
}
