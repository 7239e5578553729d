// Stand-in for Alibaba SDK entry: asyncInit registers the stand-in services (media upload, Qupai) and calls back on the main looper.
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.media.MediaService;
import com.duanqu.qupai.sdk.android.QupaiService;

import java.util.HashMap;
import java.util.Map;

public final class AlibabaSDK {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static boolean debug;

    public static void turnOnDebug() {
        debug = true;
    }

    public static void asyncInit(final Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (services) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    services.put(MediaService.class, new MediaService(app));
                    services.put(QupaiService.class, new QupaiService());
                }
                if (debug) Log.d("AlibabaSDK", "init done: " + services.keySet());
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /** The service registered by asyncInit, or null before init is done. */
    public static <T> T getService(Class<T> type) {
        synchronized (services) {
            return type.cast(services.get(type));
        }
    }
}
