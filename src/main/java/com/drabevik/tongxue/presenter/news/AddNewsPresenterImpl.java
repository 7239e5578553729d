/*
 * Publishes class news posts for AddNewsView through AddNewsModel. Text posts go straight to the
 * model. Picture and video posts first upload their files through the Alibaba MediaService,
 * collect the returned URLs in upload listeners, and call the model once the expected number of
 * uploads has completed. The model's answer comes back in onEvent(CommitNewsEvent), which forwards
 * success or failure to the view. Upload failures also report commitFail directly from the
 * listeners.
 */
package com.drabevik.tongxue.presenter.news;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.media.MediaService;
import com.alibaba.sdk.android.media.upload.UploadListener;
import com.alibaba.sdk.android.media.upload.UploadOptions;
import com.alibaba.sdk.android.media.upload.UploadTask;
import com.alibaba.sdk.android.media.utils.FailReason;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.news.AddNewsModel;
import com.drabevik.tongxue.model.news.AddNewsModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.news.AddNewsView;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AddNewsPresenterImpl extends MvpCommonPresenter<AddNewsView> implements AddNewsPresenter {

    AddNewsModel addNewsModel;
    private UserModel mModel;
    private MediaService mediaService;
    private UploadOptions options; // 可选，上传参数
    private User user;
    private String TAG = "upload";
    /**
     * Counts completed uploads within one commitVid call, so the listener knows when both the
     * video and the screenshot are done.
     */
    private int videoCount;
    /**
     * IDENTITY is the identity sent with every shortcut post. PIC, VID and TEX are the type codes
     * sent as infoType and, for media posts, also as mediaType.
     */
    public int IDENTITY;
    public String PIC, VID, TEX;

    public AddNewsPresenterImpl(Context context) {
        super(context);
        this.addNewsModel = new AddNewsModelImpl(context);
        // Cached once per presenter; its id goes into every shortcut commit and into each upload
        // alias.
        this.user = SPUtil.getUser(mCtx);

        this.IDENTITY = 2;
        this.PIC = "1";
        this.VID = "2";
        this.TEX = "3";

    }

    /**
     * Sends the post as given; isTop has no field in the publish request.
     */
    @Override
    public void commit(long classId, int identity, long userId, int infoType, String content, int isTop, String mediaType, String imageUrls, String videoScreenUrl, String videoUrl) {

        // infoType is turned into a string, e.g. 3 becomes "3", which matches the string type
        // codes the shortcut methods pass.
        addNewsModel.commit(classId, identity, userId, "" + infoType, content, mediaType, imageUrls, videoScreenUrl, videoUrl);

    }

    @Override
    public void commitText(long classId, String content) {
        // A text post sends TEX as infoType and leaves mediaType and all URL fields null.
        addNewsModel.commit(classId, IDENTITY, user.getId(), TEX, content, null, null, null, null);
    }

    @Override
    public void commitPic(final long classId, final String content, final List<String> picList) {
        // URLs are added in the order uploads complete, which need not match the order of picList.
        final ArrayList<String> URLs = new ArrayList<String>();

        final UploadListener Piclistener = new UploadListener() {

            @Override
            public void onUploading(UploadTask uploadTask) {
                Log.e(TAG, "---上传中---" + "已上传大小：" + uploadTask.getCurrent() + " 总文件大小：" + uploadTask.getTotal());
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                Log.e(TAG, "---上传失败---");
                // A single failed upload reports commitFail. Because URLs then never reaches
                // picList.size(), no commit follows, even if the remaining uploads succeed.
                if (getView() != null) {
                    getView().commitFail();
                }
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e(TAG, "---上传成功---" + "URL:" + uploadTask.getResult().url);

                URLs.add(uploadTask.getResult().url);

                // commit once every picture has been uploaded
                if (picList.size() == URLs.size()) {

                    Gson gson = new Gson();
                    // The URL list is sent as a JSON array string, e.g. ["u1","u2"], in the
                    // imageUrls position. PIC fills both the infoType and the mediaType slots.
                    addNewsModel.commit(classId, IDENTITY, user.getId(), PIC, content, PIC, gson.toJson(URLs), null, null);
                }

            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                Log.e(TAG, "---上传取消---");
            }
        };


        // One timestamp serves the whole batch, and each alias adds the picture's index to it. For
        // example, now=1000 with three pictures gives aliases ending 1000.jpg, 1001.jpg and
        // 1002.jpg, so the names don't collide.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        mediaService = AlibabaSDK.getService(MediaService.class);
        // With an empty picList nothing is uploaded and the listener never runs, so no commit is
        // made and the view gets no result.
        for (int i = 0; i < picList.size(); i++) {
            UploadOptions options = new UploadOptions.Builder()
                    .dir("infocenter")
                    .aliases("2-" + user.getId() + "-" + (now.getTime() + i) + ".jpg").build();
            mediaService.upload(new File(picList.get(i)), "tongxue", options, Piclistener);
        }
    }

    @Override
    public void commitVid(final long classId, final String content, String VideoPath, String Pic) {

        // Reset for each call, because the listener below commits when this counter equals 1.
        videoCount = 0;

        mediaService = AlibabaSDK.getService(MediaService.class);
        final ArrayList<String> vidoUrl = new ArrayList<String>();

        final UploadListener vidolistener = new UploadListener() {

            @Override
            public void onUploading(UploadTask uploadTask) {
                Log.e(TAG, "---上传中---" + "已上传大小：" + uploadTask.getCurrent() + " 总文件大小：" + uploadTask.getTotal());
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                Log.e(TAG, "---上传失败---");
                if (getView() != null) {
                    getView().commitFail();
                }
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e(TAG, "---上传成功---" + "URL:" + uploadTask.getResult().url);

                // Like the picture path, URLs land in completion order, so either the video or the
                // screenshot may be at index 0.
                vidoUrl.add(uploadTask.getResult().url);
                // both video and screenshot are done; the .jpg one is the screenshot
                if (videoCount == 1) {
                    // The model's last two arguments are videoScreenUrl and then videoUrl, so the
                    // branches swap indices 0 and 1 according to which URL ends in jpg.
                    if (vidoUrl.get(0).toString().endsWith("jpg")) {
                        addNewsModel.commit(classId, IDENTITY, user.getId(), VID, content, VID, null, vidoUrl.get(0).toString(), vidoUrl.get(1).toString());
                    } else {
                        addNewsModel.commit(classId, IDENTITY, user.getId(), VID, content, VID, null, vidoUrl.get(1).toString(), vidoUrl.get(0).toString());
                    }
                }
                videoCount++;
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                Log.e(TAG, "---上传取消---");
            }
        };
        Timestamp now = new Timestamp(System.currentTimeMillis());

        // Both aliases use the same timestamp and differ only in extension (.mp4 and .jpg). The
        // options field is rebuilt before the second upload, after the first upload call has
        // already received its own options object.
        options = new UploadOptions.Builder()
                .dir("infocenter")
                .aliases("2-" + user.getId() + "-" + now.getTime() + ".mp4").build();
        mediaService.upload(new File(VideoPath), "tongxue", options, vidolistener);

        options = new UploadOptions.Builder()
                .dir("infocenter")
                .aliases("2-" + user.getId() + "-" + now.getTime() + ".jpg").build();
        mediaService.upload(new File(Pic), "tongxue", options, vidolistener);
    }

    /**
     * Status 0 passes the post returned by the model to the view, status 1 reports failure, and
     * other statuses are ignored.
     */
    public void onEvent(AddNewsModelImpl.CommitNewsEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().commitSucc(event.getInfocenter());
            } else if (event.getStatus() == 1) {
                getView().commitFail();
            }
        }

    }
}
