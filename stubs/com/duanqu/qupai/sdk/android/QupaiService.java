// Stand-in for Qupai QupaiService: keeps the recording settings and music list; there is no camera here, so recording fails and returns nothing.
package com.duanqu.qupai.sdk.android;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;

import java.util.Map;
import java.util.TreeMap;

public class QupaiService {
    public static final int ERROR_NO_RECORDER = 1;
    private VideoSessionCreateInfo info;
    private final Map<Integer, String[]> music = new TreeMap<>();

    public void initRecord(VideoSessionCreateInfo info) {
        this.info = info;
    }

    public VideoSessionCreateInfo getCreateInfo() {
        return info;
    }

    public void addMusic(int index, String name, String path) {
        music.put(index, new String[]{name, path});
    }

    public Map<Integer, String[]> getMusic() {
        return music;
    }

    /** No recorder: the callback is told and no result comes back to the Activity. */
    public void showRecordPage(Context context, int requestCode, boolean editor, FailureCallback callback) {
        if (callback != null) callback.onFailure(ERROR_NO_RECORDER, info == null ? "录制未初始化" : "没有可用的摄像头，无法录制");
    }

    /** No recording means no draft to delete. */
    public void deleteDraft(Context context, Intent data) {
    }
}
