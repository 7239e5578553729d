/*
 * Edits an existing growth record for the user read at construction, in one of three forms: text
 * only (record type 3), pictures (type 1), or a video with its thumbnail (type 2). Media are
 * uploaded to the media service first. The record goes to the user model only once every expected
 * upload has completed and the returned URLs are filled in. When the model's release event
 * arrives, the entry in Bimp.list at the saved location gets the server's media list, and the view
 * receives the updated record.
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
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.EditGrowthView;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class EditGrowthPresenterImpl extends MvpCommonPresenter<EditGrowthView> implements EditGrowthPresenter {

    private UserModel mModel;
    /**
     * Read once in the constructor, so a later change of the saved user is not seen by this
     * presenter.
     */
    private User user;
    private MediaService mediaService;
    private UploadOptions options;
    private Growth growth;
    private String TAG = "upload";
    /**
     * Counts completed video-form uploads; as a field it starts at 0 and is only incremented in
     * the video listener.
     */
    private int videoCount;
    /**
     * -1 means no Bimp.list entry is updated when the release event arrives; only the two media
     * forms of edit set it.
     */
    private int location = -1;
    public EditGrowthPresenterImpl(Context context) {
        super(context);
        mModel = new UserModelImpl(mCtx);
        user = SPUtil.getUser(mCtx);
    }

    @Override
    public void edit(Growth growth) {
        // Text-only edit: there are no uploads, so the record goes straight to the model.
        growth.setUserId(user.getId());
        growth.setRecordType(3);
        mModel.releaseGrowth(growth);
    }

    @Override
    public void edit(final Growth growth, String VideoPath, String Pic, final int location) {
        this.location = location;
        growth.setUserId(user.getId());
        growth.setRecordType(2);
        growth.setMediaType(2);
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
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e(TAG, "---上传成功---URL:" + uploadTask.getResult().url);
                vidoUrl.add(uploadTask.getResult().url);
                // second completion: both the video and its thumbnail are uploaded
                if(videoCount == 1){
                    if(vidoUrl.get(0).toString().endsWith("jpg")){
                        growth.setVideoUrl(vidoUrl.get(1).toString());
                        growth.setVideoScreenUrl(vidoUrl.get(0).toString());
                    }else{
                        growth.setVideoUrl(vidoUrl.get(0).toString());
                        growth.setVideoScreenUrl(vidoUrl.get(1).toString());
                    }

                    // Worked example: if the thumbnail finished first, vidoUrl is [thumb.jpg,
                    // video], so screenIndex is 0 and the video sits at 1 - 0 = 1; the other order
                    // gives 1 and 0. This relies on the thumbnail URL ending in jpg.
                    int screenIndex = vidoUrl.get(0).toString().endsWith("jpg") ? 0 : 1;
                    // The first media item of the Bimp.list entry at location gets the new URLs
                    // before the record is sent to the model.
                    Bimp.list.get(location).getMediaList().get(0).setImage(vidoUrl.get(screenIndex).toString());
                    Bimp.list.get(location).getMediaList().get(0).setVideo(vidoUrl.get(1 - screenIndex).toString());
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
        // Both uploads share one listener and one timestamp, and their aliases differ only in
        // extension. Completion order is not fixed, which is why the listener checks for jpg.
        options = new UploadOptions.Builder().dir("growup").aliases("2-" + user.getId() + "-" + now.getTime() + ".mp4").build();
        mediaService.upload(new File(VideoPath), "tongxue", options, vidolistener);
        options = new UploadOptions.Builder().dir("growup").aliases("2-" + user.getId() + "-" + now.getTime() + ".jpg").build();
        mediaService.upload(new File(Pic), "tongxue", options, vidolistener);

    }

    @Override
    public void edit(Growth growth,List<String> list,final int location) {
        this.location = location;
        growth.setUserId(user.getId());
        growth.setRecordType(1);
        growth.setMediaType(1);
        final ArrayList<String> URLs = new ArrayList<>();
        UploadListener Piclistener = new UploadListener() {
            @Override
            public void onUploading(UploadTask uploadTask) {
                Log.e(TAG, "---上传中---已上传大小：" + uploadTask.getCurrent() + " 总文件大小：" + uploadTask.getTotal());
            }

            @Override
            public void onUploadFailed(UploadTask uploadTask, FailReason failReason) {
                Log.e(TAG, "---上传失败---");
            }

            @Override
            public void onUploadComplete(UploadTask uploadTask) {
                Log.e(TAG, "---上传成功---URL:" + uploadTask.getResult().url);
                URLs.add(uploadTask.getResult().url);
                // The record is released only when every path has a URL, and URLs keep completion
                // order, not list order. An empty list starts no upload, so nothing is released.
                if(list.size() == URLs.size()){
                    Gson gson = new Gson();
                    growth.setImageUrls(gson.toJson(URLs));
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
            // Adding i gives each picture its own alias: with time 1000, three pictures become
            // ...-1000.jpg, ...-1001.jpg and ...-1002.jpg.
            UploadOptions options = new UploadOptions.Builder().dir("growup").aliases("2-" + user.getId() + "-" + (now.getTime() + i) + ".jpg").build();
            mediaService.upload(new File(list.get(i)), "tongxue", options, Piclistener);
        }
    }

    @Override
    public void delete(String recordId, String medias) {
        mModel.deleteMedia(user.getId()+"",recordId,medias);
    }
    @SuppressWarnings("All")
    public void onEvent(UserModelImpl.ReleaseGrowthEvent event){
        // Only a media edit sets location, so a text-only edit on a fresh presenter skips the
        // Bimp.list update.
        if(location != -1){
            Bimp.list.get(location).setMediaList(event.getNetworkResponse().getGrowthrecord().getMediaList());
        }
            getView().edit(event.getNetworkResponse().getGrowthrecord());


    }
    @SuppressWarnings("unused")
    public void onEvent(UserModelImpl.DeleteMediaEvent event){

    }
}
