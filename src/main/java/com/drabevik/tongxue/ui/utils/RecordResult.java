package com.drabevik.tongxue.ui.utils;

import android.content.Intent;

/**
 * Reads the video recorder's result: the video path and its thumbnail paths.
 */
public class RecordResult {

    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_THUMBNAIL = "thumbnail";

    private final Intent intent;

    public RecordResult(Intent intent) {
        this.intent = intent;
    }

    public String getPath() {
        return intent.getStringExtra(EXTRA_PATH);
    }

    public String[] getThumbnail() {
        return intent.getStringArrayExtra(EXTRA_THUMBNAIL);
    }
}
