// Stand-in for Alibaba wxlib SysUtil: keeps the application and tells whether this process is the IM service process.
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class SysUtil {
    private static Context application;

    public static void setApplication(Context context) {
        application = context;
    }

    public static Context getApplication() {
        return application;
    }

    /** True in a process named "<package>:TcmsService". */
    public static boolean isTCMSServiceProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == Process.myPid()) return (context.getPackageName() + ":TcmsService").equals(p.processName);
        }
        return false;
    }
}
