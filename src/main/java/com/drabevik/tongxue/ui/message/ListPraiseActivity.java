/*
 * Screen that hosts the praise list, placing a ListPraiseFragment tagged "1" into the fl_appoint
 * container of the activity_apption layout.
 */
package com.drabevik.tongxue.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;

public class ListPraiseActivity  extends FragmentActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apption);
        findViewById(R.id.fl_appoint);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only a fresh start adds the fragment; on recreation the fragment manager brings back the
        // old one, and a second add would put a duplicate in the container.
        if (savedInstanceState == null) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ListPraiseFragment listPraiseFragment = new ListPraiseFragment();
        fragmentTransaction.add(R.id.fl_appoint,listPraiseFragment,"1");
        fragmentTransaction.commit();
        }
    }
}
