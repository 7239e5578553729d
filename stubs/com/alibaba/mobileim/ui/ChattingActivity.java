// Stand-in for Alibaba IM's chatting screen: a plain Activity that shows the stand-in ChattingFragment.
package com.alibaba.mobileim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class ChattingActivity extends FragmentActivity {
    public static Intent intent(Context context, Bundle args) {
        return new Intent(context, ChattingActivity.class).putExtras(args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ChattingFragment.newInstance(getIntent().getExtras())).commit();
        }
    }
}
