/*
 * Opens strategy detail from a push message by building the detail fragment from the "strategyId"
 * string extra and placing it in the container.
 */
package com.drabevik.tongxue.ui.strategy;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

/**
 * 攻略详情，从推送打开，只带攻略 id（"strategyId"）
 */
public class NewStaregyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new NewStaregyDetailFragmentBuilder(getIntent().getStringExtra("strategyId")).build());
    }
}
