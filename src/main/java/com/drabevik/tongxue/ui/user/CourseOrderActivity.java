/*
 * Shows one order list. Its type comes from the "tag" extra, defaulting to 1, and an
 * OrderAllListFragment for that type is added to the frame.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

/**
 * The orders of one type ("tag": 1 course, 2 voucher, 3 event, 4 group-buy) under the row's "title".
 */
public class CourseOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_order);
        setNavTitle(getIntent().getStringExtra("title"));
        int tag = getIntent().getIntExtra("tag", 1);
        // On recreation the fragment manager restores the fragment added earlier, so adding again
        // would stack a second list. The title is still set before this return.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The tag is passed both as a string and as an int.
        ft.add(R.id.fl_appoint, OrderAllListFragment.newInstance("" + tag, tag), "1");
        ft.commit();
    }
}
