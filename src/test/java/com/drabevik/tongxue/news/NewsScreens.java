package com.drabevik.tongxue.news;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.NewsFragment;
import com.drabevik.tongxue.ui.adapter.NewsAdapter;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Opens the app's screens for the class news tests and asks the stand-in what it holds. */
final class NewsScreens {
    private NewsScreens() {
    }

    /** The state a login leaves: the stored user (seed users 1 parent, 2 teacher, 3 parent in both classes); 0 logs out. */
    static void loggedIn(int id) {
        User u = id == 0 ? null : new Gson().fromJson("{\"id\":" + id + ",\"username\":\"1380000000" + id + "\"}", User.class);
        SPUtil.saveUser(RuntimeEnvironment.getApplication(), u);
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return controller(c, intent).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> c, Intent intent) {
        return TestBackend.opened(Robolectric.buildActivity(c, intent).setup());
    }

    static void closeAll() {
        TestBackend.closeAll();
    }

    /** MainActivity on tab 1, once the news tab has its view. */
    static NewsFragment newsTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(1).performClick();
        TestBackend.await(() -> news(main) != null && news(main).getView() != null);
        return news(main);
    }

    private static NewsFragment news(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NewsFragment) return (NewsFragment) f;
        return null;
    }

    /** The feed as the screen lays it out. */
    static RecyclerView list(NewsFragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** The feed's posts (the pinned ones live in the header). */
    static List<Infocenter> posts(NewsFragment f) {
        return ((NewsAdapter) ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter()).getDataList();
    }

    /** The row on the screen showing a post's text (the feed scrolled to it), or null. */
    static NewsAdapter.MyViewHolder row(NewsFragment f, String content) {
        View row = TestBackend.row(list(f), content);
        return row == null ? null : (NewsAdapter.MyViewHolder) list(f).getChildViewHolder(row);
    }

    /** The device's media store: the photos a test put there. */
    public static class Photos extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A request to the stand-in as the app sends it; answers its JSON. */
    static JsonObject call(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.start().url() + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A post a member writes (as another device would). */
    static long publish(int userId, int classId, String content) {
        return call("/v2/infocenter/publish.json", "userId", "" + userId, "classId", "" + classId, "identity", "2", "infoType", "3", "content", content)
                .getAsJsonObject("infocenter").get("id").getAsLong();
    }

    /** The class feed's first page as the stand-in answers a member. */
    static List<JsonObject> feed(int userId, int classId) {
        List<JsonObject> l = new ArrayList<>();
        call("/v2/infocenter/list.json", "userId", "" + userId, "classId", "" + classId, "pageNo", "1").getAsJsonArray("infocenters")
                .forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonObject post(int userId, int classId, String content) {
        for (JsonObject o : feed(userId, classId)) if (o.get("content").getAsString().equals(content)) return o;
        return null;
    }
}
