/*
 * Screen that hosts the comment list: it inflates the activity_apption layout and places a
 * ListMessageFragment, tagged "1", into its fl_appoint container.
 */
package com.drabevik.tongxue.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;

public class ListMessageActivity extends FragmentActivity{


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apption);
        findViewById(R.id.fl_appoint);
        // After recreation the fragment manager restores the earlier fragment on its own, so
        // adding another here would stack a second list in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ListMessageFragment listMessageFragment = new ListMessageFragment();
        fragmentTransaction.add(R.id.fl_appoint,listMessageFragment,"1");
        fragmentTransaction.commit();
    }
}
