/*
 * Share composer for Sina Weibo. It reads the prefilled text, image URL, share URL and a recommend
 * flag from the intent extras and previews the image. On send it passes the edited text to
 * SocialShareHelper.shareSina. With recommend set, the launcher icon resource replaces the image
 * URL in both the preview and the share. Success toasts and closes the screen, while failure only
 * toasts.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.drabevik.tongxue.R;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.BaseActivity;
import com.tubb.common.ToastUtils;

/**
 * Lets the user edit the text of a Sina Weibo share before it is sent. A "recommend" share
 * carries the app icon instead of an image URL.
 */
public class ShareEditorActivity extends BaseActivity {
    private SocialShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_editor);
        setNavTitle("分享到新浪微博");
        shareHelper = new SocialShareHelper(this);
        final boolean recommend = getIntent().getBooleanExtra("recommend", false);
        final String imageUrl = getIntent().getStringExtra("imageUrl");
        final String shareUrl = getIntent().getStringExtra("shareUrl");
        final EditText edtShareContent = (EditText) findViewById(R.id.edtShareContent);
        edtShareContent.setText(getIntent().getStringExtra("content"));
        ImageView ivShareImage = (ImageView) findViewById(R.id.ivShareImage);
        // Recommend wins over imageUrl; with neither, the preview keeps whatever the layout shows
        // by default.
        if (recommend) {
            ivShareImage.setImageResource(R.mipmap.ic_launcher_2);
        } else if (imageUrl != null) {
            ImageLoader.getInstance().displayImage(imageUrl, ivShareImage);
        }
        findViewById(R.id.tvShareSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocialShareHelper.ShareCallback callback = new SocialShareHelper.ShareCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void shareSucc() {
                        ToastUtils.show(mContext, "分享成功");
                        finish();
                    }

                    @Override
                    public void shareFail() {
                        // The activity stays open on failure, so the edited text remains for
                        // another attempt.
                        ToastUtils.show(mContext, "分享失败");
                    }
                };
                // The text is read at tap time, so edits made after the screen opened are what
                // gets sent.
                String text = edtShareContent.getText().toString();
                if (recommend) shareHelper.shareSina(text, R.mipmap.ic_launcher_2, shareUrl, callback);
                else shareHelper.shareSina(text, imageUrl, shareUrl, callback);
            }
        });
    }
}
