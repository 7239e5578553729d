// Stand-in for Alibaba IM YWAPI: keeps the app key and context given to init and hands out the one IM kit.
package com.alibaba.mobileim;

import android.content.Context;

public final class YWAPI {
    private static Context context;
    private static String appKey;
    private static YWIMKit kit;

    public static void init(Context context, String appKey) {
        YWAPI.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        YWAPI.appKey = appKey;
    }

    public static synchronized YWIMKit getIMKitInstance() {
        if (context == null) throw new IllegalStateException("YWAPI.init has not run");
        if (kit == null) kit = new YWIMKit(context, appKey);
        return kit;
    }

    public static String getAppKey() {
        return appKey;
    }
}
