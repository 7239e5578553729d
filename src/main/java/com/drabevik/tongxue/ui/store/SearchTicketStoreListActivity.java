/*
 * Hosts SearchCanUsedStoreListFragment built from the title, "CouponId", longitude and latitude
 * extras. Fragments get the first claim on Back.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.tubb.common.BaseActivity;

import java.util.List;

/**
 * 适用门店（童学券详情）: the stores that take the voucher CouponId, nearest to the given point first.
 */
public class SearchTicketStoreListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Missing coordinates default to 0.
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        String title = getIntent().getStringExtra("title");
        toFragment(R.id.fragment_container, SearchCanUsedStoreListFragment.newInstance(title, getIntent().getStringExtra("CouponId"), longitude, latitude));
    }

    @Override
    public void onBackPressed() {
        // 筛选面板打开时先关闭面板
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // getFragments is checked for null before the walk, and the first fragment that handles
        // Back ends it.
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnPressedBackListener && ((OnPressedBackListener) fragment).onPressedBack()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
