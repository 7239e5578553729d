/*
 * The user's existing comment for the store is fetched when the screen starts, and showComment
 * fills the form and replaces the photo list with the server's photos. The images list mixes
 * photos already on the server (id above zero) with photos picked on the device (negative ids).
 * showImages redraws the whole strip from that list after every change. Removing a device photo
 * happens at once, while removing a server photo waits for the presenter's success callback.
 * Submitting hands the rating, text, price and the whole list to the presenter.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.presenter.store.CommentStorePresenter;
import com.drabevik.tongxue.presenter.store.CommentStorePresenterImpl;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.CommentStoreView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 点评机构：打分、文字、消费金额、照片（已有点评时可修改，已上传的照片可删除）
 */
public class CommentStoreActivity extends MvpActivity<CommentStoreView, CommentStorePresenter> implements CommentStoreView {
    private static final int PICK_IMAGES = 1;
    private static final int MAX_IMAGES = 9;

    /**
     * Store being commented on, taken from the "storeId" extra.
     */
    String storeId;
    String userId;
    RatingBar rbStars;
    EditText edtContent;
    EditText edtPrice;
    LinearLayout llImages;
    /**
     * Picker additions are capped at MAX_IMAGES, both by the limit passed to the picker and again
     * in onActivityResult.
     */
    LinkedList<TxImage> images = new LinkedList<>();
    /** 等待服务器确认删除的照片 */
    TxImage deletingImage;
    /** 本地照片用负数 id，上传时只传负数 id 的照片 */
    int localId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_store);
        storeId = getIntent().getStringExtra("storeId");
        // Concatenating with "" turns the numeric user id into the String given to the presenter
        // calls below.
        userId = "" + SPUtil.getUser(mContext).getId();
        rbStars = (RatingBar) findViewById(R.id.rbStars);
        edtContent = (EditText) findViewById(R.id.edtContent);
        edtPrice = (EditText) findViewById(R.id.edtPrice);
        llImages = (LinearLayout) findViewById(R.id.llImages);
        findViewById(R.id.tvAddPic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is not opened when the strip is full. With 9 photos nothing opens;
                // with 6 the picker is told it may return 3 more.
                if (images.size() >= MAX_IMAGES) {
                    ToastUtils.show(mContext, "最多添加" + MAX_IMAGES + "张照片");
                    return;
                }
                Intent intent = new Intent(mContext, MultiImagePickerActivity.class);
                intent.putExtra("limit", MAX_IMAGES - images.size());
                // An empty list is passed as "selectedImgs", so photos already in the strip are
                // not sent to the picker.
                intent.putStringArrayListExtra("selectedImgs", new ArrayList<String>());
                startActivityForResult(intent, PICK_IMAGES);
            }
        });
        findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Called last, after every view is found, because showComment writes into rbStars,
        // edtContent, edtPrice and llImages.
        presenter.fetchUserStoreComment(storeId, userId);
    }

    /**
     * Requires at least one star and non-blank text. The price is sent trimmed and may be empty,
     * and the whole images list goes to the presenter, server photos included.
     */
    private void submit() {
        String content = edtContent.getText().toString().trim();
        if (rbStars.getRating() < 1) {
            ToastUtils.show(mContext, "请为机构打分");
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.show(mContext, "请填写评价内容");
        } else {
            presenter.sendStoreComment(userId, storeId, rbStars.getRating(), content, edtPrice.getText().toString().trim(), images);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null result Intent are ignored.
        if (requestCode == PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("images");
            if (paths != null) {
                for (String path : paths) {
                    // Second cap: paths beyond the remaining room are dropped, so with 8 photos
                    // and 3 paths returned only the first is added.
                    if (images.size() < MAX_IMAGES) {
                        TxImage image = new TxImage();
                        // Pre-decrement gives the first picked photo -1, the next -2, and so on,
                        // so device photos get distinct negative ids that the id < 0 checks below
                        // treat as local.
                        image.setId(--localId);
                        image.setImgPath(path);
                        images.add(image);
                    }
                }
            }
            showImages();
        }
    }

    private void showImages() {
        // The strip is rebuilt from scratch, so it follows images in list order after every add,
        // delete or load.
        llImages.removeAllViews();
        int size = UIUtils.convertDpToPixel(70, mContext);
        for (final TxImage image : images) {
            FrameLayout item = new FrameLayout(mContext);
            item.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            ImageView iv = new ImageView(mContext);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(iv, new FrameLayout.LayoutParams(size, size));
            String uri = image.getId() < 0 ? "file://" + image.getImgPath() : image.getImgUrl();
            ImageLoader.getInstance().displayImage(uri, iv, ImageDisplayOptUtils.getCommentOfStoreImageDisplayOpt());
            TextView tvDelete = new TextView(mContext);
            tvDelete.setText("×");
            tvDelete.setTag("delete");
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A device photo is dropped at once. A server photo is only recorded in
                    // deletingImage and stays visible until deleteCommentImgSucc removes it.
                    if (image.getId() < 0) {
                        images.remove(image);
                        showImages();
                    } else {
                        deletingImage = image;
                        presenter.deleteCommentImg("" + image.getId());
                    }
                }
            });
            item.addView(tvDelete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            llImages.addView(item);
        }
    }

    @NonNull
    @Override
    public CommentStorePresenter createPresenter() {
        return new CommentStorePresenterImpl(this);
    }

    @Override
    public void sendCommentSucc() {
        ToastUtils.show(mContext, "评价成功");
        // Closes the screen after a successful send.
        finish();
    }

    @Override
    public void sendCommentFail() {
        ToastUtils.show(mContext, "评价失败");
    }

    @Override
    public void deleteCommentImgSucc() {
        // Removes the photo recorded when its delete was requested, then clears the marker and
        // redraws.
        images.remove(deletingImage);
        deletingImage = null;
        showImages();
    }

    @Override
    public void deleteCommentImgFail() {
        // On failure the photo stays in the list and on screen.
        ToastUtils.show(mContext, "删除图片失败");
    }

    @Override
    public void showComment(StoreComment comment) {
        rbStars.setRating(comment.getTotalRating());
        edtContent.setText(comment.getContent());
        edtPrice.setText(comment.getPrice());
        // Photos picked before the comment arrives are discarded, because the list is cleared
        // rather than merged.
        images.clear();
        if (comment.getImages() != null) {
            images.addAll(comment.getImages());
        }
        showImages();
    }
}
