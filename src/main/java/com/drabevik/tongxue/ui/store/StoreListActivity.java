/*
 * Hosts a StoreListFragment built from the category ids, city, coordinates and title in the Intent
 * extras, with km fixed at 0. Fragments can handle Back before the activity does.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.tubb.common.BaseActivity;

import java.util.List;

/**
 * 机构列表（首页分类、搜索机构）
 */
public class StoreListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Missing numeric extras default to 0. Missing string extras arrive as null and still
        // count as set for StoreListFragmentBuilder.injectArguments, because the key is stored.
        long cityId = getIntent().getLongExtra("cityId", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        String catIds = getIntent().getStringExtra("catIds");
        String title = getIntent().getStringExtra("title");
        toFragment(R.id.fragment_container, StoreListFragmentBuilder.newStoreListFragment(catIds, cityId, 0, latitude, longitude, title));
    }

    @Override
    public void onBackPressed() {
        // 筛选面板打开时先关闭面板
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                // The first fragment that handles Back, such as one closing a filter panel, stops
                // the activity from going back.
                if (fragment instanceof OnPressedBackListener && ((OnPressedBackListener) fragment).onPressedBack()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
}
