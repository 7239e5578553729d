/*
 * Hosts the member list. It reads "circleId" and "postId" from the intent, each 0 when absent,
 * then places a CircleMemberFragment built with both ids into fl_appoint.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

public class CircleMemberActivity extends BaseActivity {
    private long circleId;
    private long postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        circleId = this.getIntent().getLongExtra("circleId", 0);
        postId = this.getIntent().getLongExtra("postId", 0);
        setContentView(R.layout.activity_apption);
        toFragment(R.id.fl_appoint, new CircleMemberFragmentBuilder(circleId, postId).build());
    }
}
