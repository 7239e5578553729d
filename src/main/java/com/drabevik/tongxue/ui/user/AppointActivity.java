/*
 * Hosts a single AppointFragment inside the fl_appoint container of the activity_apption layout;
 * the activity keeps no other state.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.AppointFragment;

public class AppointActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apption);

        findViewById(R.id.fl_appoint);


        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启Fragment事务
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            AppointFragment appointFragment = new AppointFragment();
            // The fragment is added under the tag "1" on first creation only.
            transaction.add(R.id.fl_appoint, appointFragment, "1");
            transaction.commit();
        }
    }
}
