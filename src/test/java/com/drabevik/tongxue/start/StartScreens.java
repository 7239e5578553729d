package com.drabevik.tongxue.start;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Launches and closes MainActivity for the start tests. */
final class StartScreens {
    private StartScreens() {
    }

    static MainActivity launch() {
        return TestBackend.opened(Robolectric.buildActivity(MainActivity.class).setup()).get();
    }

    /** Destroys what the test opened, so no fragment or presenter stays on the event bus. */
    static void closeAll() {
        TestBackend.closeAll();
    }

    /** Like TestBackend.await, but the main looper's clock moves on (the home tab draws its cards with delayed posts). */
    static void settle(Callable<Boolean> condition) {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A user as the login stores it: seed user 1 of the stand-in, with the given nickname and counts. */
    static User user(String nickname, int counts) {
        return new Gson().fromJson("{\"id\":1,\"username\":\"13800000001\",\"nickname\":\"" + nickname + "\",\"openimUserid\":\"tx13800000001\","
                + "\"collectCount\":" + counts + ",\"appointCount\":" + counts + ",\"eventCount\":" + counts + ",\"childs\":[],\"addresses\":[]}", User.class);
    }

    /** The stand-in's own answer for a user, asked over HTTP as the app asks. */
    static JsonObject userInfo(int userId) throws Exception {
        return TestBackend.call("/v2/user/getUserInfo.json", "userId", "" + userId).getAsJsonObject("user");
    }
}
