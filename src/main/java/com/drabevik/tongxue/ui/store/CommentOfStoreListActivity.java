/*
 * Hosts a store's comment list. It passes the store id, the comment count and the average rating
 * from the launching intent to the fragment through its builder.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.tubb.common.BaseActivity;

public class CommentOfStoreListActivity extends BaseActivity {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        String storeId = getIntent().getStringExtra("storeId");
        // Missing extras default to 0, and the builder always stores these defaults, so argument
        // injection never fails on these two keys.
        int commentCount = getIntent().getIntExtra("commentCount", 0);
        float totalRb = getIntent().getFloatExtra("totalRb", 0);
        toFragment(R.id.fragment_container, CommentOfStoreListFragmentBuilder.newCommentOfStoreListFragment(commentCount, storeId, totalRb));
    }
}
