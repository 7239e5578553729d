/*
 * Shows the strategy list by placing a new StrategyFragment in the shared container layout. The
 * activity keeps no state of its own.
 */
package com.drabevik.tongxue.ui.strategy;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.StrategyFragment;
import com.tubb.common.BaseActivity;

/**
 * 攻略列表
 */
public class StrategyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        toFragment(R.id.fragment_container, new StrategyFragment());
    }
}
