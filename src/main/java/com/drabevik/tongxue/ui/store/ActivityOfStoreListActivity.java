/*
 * Hosts a store's event list. It reads the store id from the launching intent and places a
 * fragment built with that id into the container layout.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

public class ActivityOfStoreListActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // A missing extra yields null, and the builder still stores that null under its key.
        String storeId = getIntent().getStringExtra("storeId");
        toFragment(R.id.fragment_container, ActivityOfStoreListFragmentBuilder.newActivityOfStoreListFragment(storeId));
    }
}
