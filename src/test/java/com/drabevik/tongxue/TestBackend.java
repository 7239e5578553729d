package com.drabevik.tongxue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import java.util.concurrent.Callable;
import java.util.function.Predicate;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in for tests: one per JVM, started before the app's URLBuilder loads; Volley answers are awaited. */
public final class TestBackend {
    private static Application lastApp;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private TestBackend() {
    }

    /** Starts (once) the stand-in on 127.0.0.1 and points the app at it; call it first in @Before. */
    public static BackendServer start() {
        try {
            if (RuntimeEnvironment.getApplication() != lastApp) {
                // A new test: presenters of an earlier test leave the bus with it, and ButterKnife's click switch,
                // turned back on by a runnable that test may not have run, is on again.
                lastApp = RuntimeEnvironment.getApplication();
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
                enableClicks();
            }
            return BackendServer.shared();
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's @OnClick switch is turned back on by a runnable posted on the tapped view; a view that leaves its
     * window before the looper runs keeps it, and every later click is swallowed. A person's taps come frames apart.
     */
    public static void enableClicks() {
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view as a person does, then runs what the tap posted. */
    public static void tap(View v) {
        enableClicks();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent Android gets when a browser opens the link (intent: form or plain), aimed at the screen the manifest resolves. */
    public static Intent link(String uri) throws java.net.URISyntaxException {
        Application app = RuntimeEnvironment.getApplication();
        Intent i = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE);
        i.setComponent(null);
        i.setSelector(null);
        return i.setClassName(app, app.getPackageManager().resolveActivity(i, 0).activityInfo.name);
    }

    /** Keeps a started screen for closeAll. */
    public static <T extends Activity> ActivityController<T> opened(ActivityController<T> c) {
        opened.add(c);
        return c;
    }

    /** Starts a screen (created, started, resumed and visible) and keeps it for closeAll. */
    public static <T extends Activity> T open(Class<T> c, Intent intent) {
        return opened(Robolectric.buildActivity(c, intent).setup()).get();
    }

    /** The screens the test started, oldest first. */
    public static List<ActivityController<?>> opened() {
        return opened;
    }

    /** Destroys what the test opened, so no presenter stays on the event bus for the next test. */
    public static void closeAll() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        opened.clear();
    }

    /** Posts form fields to the stand-in as the app does (path with its /v2 or /txt/v2 prefix) and returns its answer. */
    public static JsonObject call(String path, String... kv) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(start().url() + path).openConnection();
        c.setDoOutput(true);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        try (OutputStream o = c.getOutputStream()) { o.write(b.toString().getBytes("UTF-8")); }
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), "UTF-8")) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    /** Runs the main looper until the condition holds (Volley and the stand-ins answer from other threads), 10 s at most. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a person sees the view: shown, and some of it inside its window as the app lays the screen out. */
    public static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** The rows of a list (RecyclerView or ListView) that are on the screen, top first, once the looper has laid it out. */
    public static List<View> rows(ViewGroup list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) if (onScreen(list.getChildAt(i))) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row of the list that shows a text holding the word, the list scrolled from its top down as a person scrolls it; null when none does. */
    public static View row(ViewGroup list, String word) {
        return scan(list, r -> holding(r, word) != null);
    }

    /**
     * Scrolls the list from its top down, half a screen at a time, as a person reads it, and hands each row on the
     * screen to the test (a row may come twice); the first row that it holds for, or null at the list's end.
     */
    public static View scan(ViewGroup list, Predicate<View> test) {
        if (list instanceof RecyclerView) ((RecyclerView) list).scrollToPosition(0);
        else ((AbsListView) list).setSelection(0);
        for (int screens = 0; screens < 100; screens++) {
            for (View r : rows(list)) if (test.test(r)) return r;
            if (!list.canScrollVertically(1)) return null;
            if (list instanceof RecyclerView) ((RecyclerView) list).scrollBy(0, list.getHeight() / 2);
            else ((AbsListView) list).scrollListBy(list.getHeight() / 2);
        }
        return null;
    }

    /** Scrolls the screen as a person does until a text holding the word is on it (a ScrollView up to the text, a list to its row); whether it is. */
    public static boolean seek(View screen, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView t = holding(screen, word);
        if (t != null && !onScreen(t)) {
            t.requestRectangleOnScreen(new Rect(0, 0, t.getWidth(), t.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return t != null && onScreen(t) || seekRow(screen, word);
    }

    private static boolean seekRow(View v, String word) {
        if (!onScreen(v)) return false;
        if ((v instanceof RecyclerView || v instanceof AbsListView) && row((ViewGroup) v, word) != null) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (seekRow(((ViewGroup) v).getChildAt(i), word)) return true;
        return false;
    }

    /** The first shown TextView whose text holds the word, or null. */
    private static TextView holding(View v, String word) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(word)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = holding(((ViewGroup) v).getChildAt(i), word);
            if (t != null) return t;
        }
        return null;
    }

    /** The text on the screen as the app lays it out: a line a TextView, in view-tree order. */
    public static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!onScreen(v)) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** Waits until every text is on the screen, scrolled to as a person scrolls; a failure tells what the screen shows. */
    public static void awaitTexts(Activity a, String... texts) {
        View screen = a.getWindow().getDecorView();
        try {
            await(() -> {
                for (String t : texts) if (!seek(screen, t)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("screen lacks " + java.util.Arrays.toString(texts) + ":\n" + screenText(screen), e);
        }
    }

    /** The control a person finds by the word it shows (its text or hint): the view itself or the tapped layout around it. */
    public static View shown(Activity a, String word) {
        return shown(a.getWindow().getDecorView(), word);
    }

    /** The same in a dialog on the screen. */
    public static View shown(Dialog d, String word) {
        return shown(d.getWindow().getDecorView(), word);
    }

    private static View shown(View screen, String word) {
        View v = find(screen, word);
        if (v == null) throw new AssertionError("not on the screen: " + word);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String word) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && (word.equals(((TextView) v).getText().toString()) || word.equals(String.valueOf(((TextView) v).getHint())))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), word);
            if (f != null) return f;
        }
        return null;
    }
}
