package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.drabevik.tongxue.R;

/**
 * Bare host for VoucherFragment. It loads activity_apption and adds the fragment into fl_appoint
 * under tag "1" on first creation; after recreation the restored fragment is kept.
 */
public class VoucherActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apption);
        findViewById(R.id.fl_appoint);
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        VoucherFragment voucherFragment = new VoucherFragment();
        fragmentTransaction.add(R.id.fl_appoint, voucherFragment, "1");
        fragmentTransaction.commit();
    }

}
