/*
 * Reads userId (0 when absent), userName and avatar from the launching intent, and shows a
 * CircleCenterFragment built from them inside fl_appoint.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

public class CircleCenterActivty extends BaseActivity {

    private String avatar;
    private String userName;
    long userId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId=getIntent().getLongExtra("userId",0);
        userName=getIntent().getStringExtra("userName");
        avatar=getIntent().getStringExtra("avatar");
        setContentView(R.layout.activity_apption);
        toFragment(R.id.fl_appoint, new CircleCenterFragmentBuilder(avatar,userId,userName).build());
    }
}
