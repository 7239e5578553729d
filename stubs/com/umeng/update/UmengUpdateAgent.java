// Stand-in for Umeng UmengUpdateAgent: the check finds no newer version, so nothing is shown.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
    public static void update(Context context) {
    }
}
