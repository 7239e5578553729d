/*
 * Posts a new growth record for the user read at construction, in one of three forms: text only
 * (record type 3), pictures (type 1), or a video with its thumbnail (type 2). Media go to the
 * media service first. When all expected uploads have completed, a fresh Growth is filled with the
 * content, time and returned URLs and sent to the user model. The model's release event hands the
 * network response to the view through uploadComplete; an upload failure uses the same call with
 * null.
 */
package com.drabevik.tongxue.presenter.user;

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
import com.drabevik.tongxue.model.entity.Growth;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.GrowthAlbumView;
import com.tubb.common.DateUtils;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrowthAlbumPresenterImpl extends MvpCommonPresenter<GrowthAlbumView> implements GrowthAlbumPresenter {

    private UserModel mModel;
    private User user;
    private MediaService mediaService;
    private UploadOptions options;
    /**
     * Created anew by each media release and read when its uploads finish, so it always holds the
     * object made by the latest release call.
     */
    private Growth growth;
    private String TAG = "upload";
    /**
     * Reset to 0 by each video release and raised after each of its completed uploads.
     */
    private int videoCount;
    public GrowthAlbumPresenterImpl(Context context) {
        super(context);
        mModel = new UserModelImpl(mCtx);
        // Read once here, so the user id stays that of the user saved at construction.
        user = SPUtil.getUser(mCtx);
    }

    @Override
    public void releaseGrowth(Growth growth) {
        growth.setUserId(user.getId());
        growth.setRecordType(3);
        // Text-only records get today's date as their record time, formatted by DateUtils.
        growth.setRecordTime(DateUtils.getDateToStringYYMMDD(new Date()));
        mModel.releaseGrowth(growth);
    }

    @Override
    public void releaseGrwothVideo(String VideoPath,String Pic,final String Content) {
        growth = new Growth();
        videoCount = 0;
        mediaService = AlibabaSDK.getService(MediaService.class);
        final ArrayList<String> vidoUrl = new ArrayList<>();
        UploadListener vidolistener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {
                Log.e(TAG, "---上传中---已上传大小：" + uploadTask.getCurrent() + " 总文件大小：" + uploadTask.getTotal());

            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                Log.e(TAG, "---上传失败---");
                // The view is told as for a failed release, so it can be sent again.
                if (getView() != null) getView().uploadComplete(null);
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e(TAG, "---上传成功---URL:" + uploadTask.getResult().url);
                vidoUrl.add(uploadTask.getResult().url);
                // second completion: both the video and its thumbnail are uploaded
                if(videoCount == 1){
                    growth.setContent(Content);
                    // Video records are also dated today, while picture records take the time
                    // passed in.
                    growth.setRecordTime(DateUtils.getDateToStringYYMMDD(new Date()));
                    growth.setUserId(user.getId());
                    growth.setRecordType(2);
                    growth.setMediaType(2);
                    // Completion order is not fixed, so the thumbnail is found by its URL ending
                    // in jpg: [thumb.jpg, video] puts the video at index 1 and the screen at 0.
                    if(vidoUrl.get(0).toString().endsWith("jpg")){
                        growth.setVideoUrl(vidoUrl.get(1).toString());
                        growth.setVideoScreenUrl(vidoUrl.get(0).toString());
                    }else{
                        growth.setVideoUrl(vidoUrl.get(0).toString());
                        growth.setVideoScreenUrl(vidoUrl.get(1).toString());
                    }
                    mModel.releaseGrowth(growth);
                }
                videoCount++;
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                Log.e(TAG, "---上传取消---");
            }
        };

        Timestamp now = new Timestamp(System.currentTimeMillis());
        // Both aliases use one timestamp and differ only in extension, and both uploads report to
        // the same listener.
        options = new UploadOptions.Builder().dir("growup").aliases("2-" + user.getId() + "-" + now.getTime() + ".mp4").build();
        mediaService.upload(new File(VideoPath), "tongxue", options, vidolistener);
        options = new UploadOptions.Builder().dir("growup").aliases("2-" + user.getId() + "-" + now.getTime() + ".jpg").build();
        mediaService.upload(new File(Pic), "tongxue", options, vidolistener);

    }

    @Override
    public void releaseGrowthPic(List<String> list,final String content,final String time) {
        growth = new Growth();
        final ArrayList<String> URLs = new ArrayList<>();
        UploadListener Piclistener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {
                Log.e(TAG, "---上传中---已上传大小：" + uploadTask.getCurrent() + " 总文件大小：" + uploadTask.getTotal());
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                // Each failed picture calls the view on its own, so two failures give two null
                // calls, and the URL count then never reaches the list size.
                Log.e(TAG, "---上传失败---");
                // The view is told as for a failed release, so it can be sent again.
                if (getView() != null) getView().uploadComplete(null);
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e(TAG, "---上传成功---URL:" + uploadTask.getResult().url);
                URLs.add(uploadTask.getResult().url);
                // The record is released only when every picture has a URL, and the JSON array
                // keeps completion order. An empty list starts no uploads and releases nothing.
                if(list.size() == URLs.size()){
                    Gson gson = new Gson();
                    growth.setUserId(user.getId());
                    growth.setRecordType(1);
                    growth.setContent(content);
                    growth.setRecordTime(time);
                    growth.setImageUrls(gson.toJson(URLs));
                    growth.setMediaType(1);
                    mModel.releaseGrowth(growth);
                }
            }

            @Override
            public void onUploadCancelled(UploadTask uploadTask) {
                Log.e(TAG, "---上传取消---");
            }
        };
        Timestamp now = new Timestamp(System.currentTimeMillis());
        mediaService = AlibabaSDK.getService(MediaService.class);
        for (int i = 0; i < list.size(); i++) {
            // Adding i keeps the aliases distinct: time 1000 with two pictures gives ...-1000.jpg
            // and ...-1001.jpg.
            UploadOptions options = new UploadOptions.Builder().dir("growup").aliases("2-" + user.getId() + "-" + (now.getTime() + i) + ".jpg").build();
            mediaService.upload(new File(list.get(i)), "tongxue", options, Piclistener);
        }
    }
    @SuppressWarnings("All")
    public void onEvent(UserModelImpl.ReleaseGrowthEvent event){
        // Every release event reaches the view, whichever of the three release methods sent it.
        getView().uploadComplete(event.getNetworkResponse());
    }
}
