// Stand-in for Umeng MobclickAgent: analytics record nothing here.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public final class MobclickAgent {
    public static void openActivityDurationTrack(boolean track) {
    }

    /**
     * No event is recorded here, unlike Umeng's agent.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }
}
