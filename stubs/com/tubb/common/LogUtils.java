// Stand-in for com.tubb.common.LogUtils (tubb common library): logs through android.util.Log.
package com.tubb.common;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(Exception e) {
        Log.i(TAG, String.valueOf(e), e);
    }
}
