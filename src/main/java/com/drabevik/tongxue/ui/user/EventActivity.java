/*
 * Hosts an EventFragment, tagged "1", in the fl_appoint container. With saved state it returns
 * early, because the fragment manager restores the earlier fragment and adding another would stack
 * a duplicate.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;

public class EventActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apption);
        findViewById(R.id.fl_appoint);
        if (savedInstanceState != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        EventFragment eventFragment = new EventFragment();
        ft.add(R.id.fl_appoint, eventFragment, "1");
        ft.commit();
    }

}
