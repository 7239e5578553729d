/*
 * Takes three intent extras: a post id as a decimal string, a Parcelable Post under "POST", and a
 * "Tag" string. It passes all three to a NewPostDetailsFragment placed in fl_appoint, and forwards
 * activity results to the sharing library.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.os.Bundle;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Post;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.zxinsight.mlink.annotation.MLinkRouter;

/**
 * 帖子详情
 */
@MLinkRouter(keys = "postDetails")
public class NewPostDetailsActivity extends BaseActivity {

    private long postId;
    private Post postIntent;
    private String Tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Long.parseLong throws NumberFormatException when the "postId" extra is missing or not
        // numeric; HotPostFragment sends it as id + "".
        postId = Long.parseLong(this.getIntent().getStringExtra("postId"));
        postIntent = getIntent().getParcelableExtra("POST");
        Tag = getIntent().getStringExtra("Tag");
        LogUtils.e("gtt","gtt2222");
        setContentView(R.layout.activity_apption);
        toFragment(R.id.fl_appoint, new NewPostDetailsFragmentBuilder(Tag,postId,postIntent).build());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the sharing library can finish flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
