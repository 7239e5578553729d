// Stand-in for com.tubb.common.NavUtils (tubb common library): starts Activities.
package com.tubb.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class NavUtils {

    public static void toActivity(Context context, Class<?> clazz) {
        toActivity(context, new Intent(context, clazz));
    }

    public static void toActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
