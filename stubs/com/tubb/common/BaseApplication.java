// Stand-in for com.tubb.common.BaseApplication (tubb common library): keeps the application context reachable statically.
package com.tubb.common;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
