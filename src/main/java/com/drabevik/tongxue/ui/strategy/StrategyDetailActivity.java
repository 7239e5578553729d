/*
 * Opens the same detail fragment as the push entry. Here the id is read from the serialized
 * Strategy passed under "strategy".
 */
package com.drabevik.tongxue.ui.strategy;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Strategy;
import com.tubb.common.BaseActivity;

/**
 * 攻略详情，从列表和收藏打开，带着整条攻略（"strategy"）
 */
public class StrategyDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Strategy strategy = (Strategy) getIntent().getSerializableExtra("strategy");
        // The id is turned into a string by concatenation, for example 42 becomes "42", because
        // the builder takes a string. The "strategy" extra must be present.
        toFragment(R.id.fragment_container, new NewStaregyDetailFragmentBuilder("" + strategy.getId()).build());
    }
}
