/*
 * Hosts the circle post list. On older platforms it switches theme before super.onCreate. It then
 * reads "CircleId" from the intent, 0 when absent, and shows a CirclePostDetailsFragment for that
 * id.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Build;
import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtils;

public class CirclePostDetailsActivity extends BaseActivity {


    long circleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so the layout inflates
        // with it; SDK levels below 20 get AppBarLayoutAppTheme.
        if(Build.VERSION.SDK_INT < 20) {
            this.setTheme(R.style.AppBarLayoutAppTheme);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        // This key is "CircleId", capitalised unlike the "Circle" and "circleId" keys read by the
        // other activities.
        circleId = getIntent().getLongExtra("CircleId", 0);
        LogUtils.e("gtt",circleId+"gtt");
        toFragment(R.id.fragment_container, new CirclePostDetailsFragmentBuilder(circleId).build());
    }



}
