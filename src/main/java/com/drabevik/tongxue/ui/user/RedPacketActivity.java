/*
 * Hosts a RedPacketFragment in the fl_appoint container of its layout.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.drabevik.tongxue.R;

public class RedPacketActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apption);

        FrameLayout fl_appoint=(FrameLayout) findViewById(R.id.fl_appoint);
        FragmentManager fm=getSupportFragmentManager();
        // Adds the fragment only on first creation, because after re-creation the FragmentManager
        // restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction transaction=fm.beginTransaction();
            RedPacketFragment redPacketFragment=new RedPacketFragment();
            transaction.add(R.id.fl_appoint,redPacketFragment, "1");
            transaction.commit();
        }
    }
}
