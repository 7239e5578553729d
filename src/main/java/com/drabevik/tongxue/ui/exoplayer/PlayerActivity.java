package com.drabevik.tongxue.ui.exoplayer;

import android.os.Bundle;
import android.view.View;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.tubb.common.BaseActivity;

/**
 * Plays a circle post's video: the Intent's data URI, with the cover "URIPIC" until it starts.
 */
public class PlayerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showvideo);
        findViewById(R.id.tvDelete).setVisibility(View.GONE);
        Showvideo.play(this, getIntent().getData(), getIntent().getStringExtra("URIPIC"));
    }
}
