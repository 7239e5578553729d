/*
 * Collects post text and picked photos for the circle in "circleId", then publishes them through
 * CircleModelImpl. Photos come back from MultiImagePickerActivity into images, which PicAdapter
 * shows in the grid. Release checks the input and the isUploading flag. It then either publishes
 * text only or uploads each photo to the media service and publishes once every URL is back. The
 * outcome arrives as a PublishPostEvent on EventBus, registered in onCreate and unregistered in
 * onDestroy. Success finishes the screen, and failure clears the busy state.
 */
package com.drabevik.tongxue.ui.circle;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;
import com.tubb.common.BaseActivity;
import com.tubb.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

/**
 * Publishes a post in one circle: text, and up to 9 photos uploaded to the media service first.
 */
public class AddPostActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult for the picker's answer.
     */
    private static final int PICK_IMAGES = 8;

    private EditText edt_Comment;
    private ProgressBar pb_release;

    private long circleId;
    /**
     * Set before an upload or publish starts and cleared only by uploadFail, so taps during a send
     * only show a toast; on success the screen finishes instead.
     */
    private boolean isUploading;
    /**
     * Replaced as a whole by the picker's result rather than edited here.
     */
    private ArrayList<String> images = new ArrayList<>();
    private CircleModelImpl circleModel;
    private PicAdapter picAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        // -1 when the extra is absent.
        circleId = getIntent().getLongExtra("circleId", -1);
        setNavTitle(getIntent().getStringExtra("circleName"));
        edt_Comment = (EditText) findViewById(R.id.edt_Comment);
        pb_release = (ProgressBar) findViewById(R.id.pb_release);
        circleModel = new CircleModelImpl(this);
        EventBus.getDefault().register(this);
        picAdapter = new PicAdapter();
        ((NoScrollGridView) findViewById(R.id.noScrollgridview)).setAdapter(picAdapter);
        findViewById(R.id.iv_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MultiImagePickerActivity.class);
                intent.putExtra("limit", 9);
                // Passes the current photos so the picker opens with them already chosen; its
                // limit of 9 is the post's photo cap.
                intent.putStringArrayListExtra("selectedImgs", images);
                startActivityForResult(intent, PICK_IMAGES);
            }
        });
        findViewById(R.id.Release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edt_Comment.getText().toString().trim();
                // Refused only when both the trimmed text and the photo list are empty; either one
                // alone is enough.
                if (content.isEmpty() && images.isEmpty()) {
                    ToastUtils.show(mContext, "内容不能为空");
                } else if (isUploading) {
                    ToastUtils.show(mContext, "正在上传，请勿重复点击");
                } else {
                    isUploading = true;
                    pb_release.setVisibility(View.VISIBLE);
                    // With no photos the post is sent at once without media.
                    if (images.isEmpty()) {
                        publish(null);
                    } else {
                        uploadImages();
                    }
                }
            }
        });
    }

    private void publish(String mediaUrls) {
        User user = SPUtil.getUser(mContext);
        // The text is read again at publish time, so it reflects the field when uploads finish;
        // emojiParser encodes its emoji for the server.
        String content = emojiParser.emojiText(edt_Comment.getText().toString().trim());
        // Type 1 marks a text-only post, and 3 a post whose mediaUrls holds the JSON list of photo
        // URLs.
        circleModel.publishPost(circleId, user.getId(), content, mediaUrls == null ? 1 : 3, mediaUrls, null, null);
    }

    /** Uploads every picked photo; the post is sent once all URLs are back, in picking order. */
    private void uploadImages() {
        // URLs are stored by index, so the list keeps picking order even when uploads finish out
        // of order.
        final String[] urls = new String[images.size()];
        // A one-element array so the anonymous listeners can share and increment one counter
        // through a final reference.
        final int[] done = {0};
        long now = System.currentTimeMillis();
        MediaService mediaService = AlibabaSDK.getService(MediaService.class);
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            UploadOptions options = new UploadOptions.Builder().dir("circle")
                    .aliases("3-" + SPUtil.getUser(mContext).getId() + "-" + (now + i) + ".jpg").build();
            mediaService.upload(new File(images.get(i)), "tongxue", options, new UploadListener() {
                @Override
                public void onUploading(UploadTask uploadTask) {
                }

                @Override
                public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                    // Clears the busy state at once while the batch's other uploads go on; with
                    // one failure done can reach at most urls.length - 1, so no publish follows.
                    uploadFail("图片上传失败");
                }

                @Override
                public void onUploadComplete(UploadTask uploadTask) {
                    urls[index] = uploadTask.getResult().url;
                    // Publishes only on the last completion, e.g. the third of 3 photos, whichever
                    // finishes last.
                    if (++done[0] == urls.length) {
                        // mediaUrls is a JSON array string of the URLs, such as ["u1","u2"].
                        publish(new Gson().toJson(Arrays.asList(urls)));
                    }
                }

                @Override
                public void onUploadCancelled(UploadTask uploadTask) {
                    uploadFail("图片上传取消");
                }
            });
        }
    }

    /**
     * Shared by upload failures and a failed publish: it re-enables Release, hides the progress
     * bar and shows the message.
     */
    private void uploadFail(String msg) {
        isUploading = false;
        pb_release.setVisibility(View.GONE);
        ToastUtils.show(mContext, msg);
    }

    /**
     * Reply of publishPost, delivered by EventBus; status 0 means the post was accepted.
     */
    public void onEvent(CircleModelImpl.PublishPostEvent event) {
        if (event.getStatus() == 0) {
            ToastUtils.show(mContext, event.getMsg());
            finish();
        } else {
            uploadFail(event.getMsg());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves the current photos unchanged.
        if (requestCode == PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            // PicAdapter reads this field on every call, so replacing the list and notifying is
            // enough.
            images = data.getStringArrayListExtra("images");
            picAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Grid adapter over the outer images field; it follows the list even after the field is
     * replaced.
     */
    private class PicAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView, which is always an ImageView created here.
            ImageView iv = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell fills its column's width and is 200 pixels tall.
            iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            BitmapFactory.Options option = new BitmapFactory.Options();
            // Decodes at a quarter of each side, one sixteenth of the pixels, to keep thumbnails
            // small; the file is decoded again on every getView.
            option.inSampleSize = 4;
            iv.setImageBitmap(BitmapFactory.decodeFile(images.get(position), option));
            return iv;
        }
    }
}
