package com.drabevik.tongxue.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.drabevik.tongxue.start.StartScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app on a phone of 360 by 740 dp, drawn with native graphics and followed by touch from the first screen: each
 * tab, then each control on it and the screen or dialog that control opens. Every control that the code taps is more
 * than 0 px, on the screen (or in a list or scroll view a person scrolls) and the view a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void everyControlWithinTwoTouchesOfTheStartIsShownAndReached() throws Exception {
        walk(launch());
        closeAll();
        SPUtil.saveUser(RuntimeEnvironment.getApplication(), user("小明妈妈", 1));
        walk(launch());
    }

    /** Each tab, each control on it, and the dialog or screen that control opens. */
    private static void walk(MainActivity main) throws ClassNotFoundException {
        StartScreens.settle(() -> ((ViewGroup) main.findViewById(R.id.llStoreContainer)).getChildCount() > 0);
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rgTabs);
        Set<String> opened = new HashSet<>();
        for (int t = 0; t < tabs.getChildCount(); t++) {
            TestBackend.tap(tabs.getChildAt(t));
            settle();
            View screen = main.getWindow().getDecorView();
            check("tab " + t, screen);
            for (View control : controls(screen)) {
                if (control.getParent() == tabs || !control.isShown()) continue;
                String name = "tab " + t + " > " + name(control);
                tapAsAPerson(control);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    check(name, dialog.getWindow().getDecorView());
                    dialog.dismiss();
                }
                Intent next = shadowOf(main).getNextStartedActivity();
                // each screen once a walk: the store cards all open the store detail, the home entries the store list
                if (next != null && next.getComponent() != null && opened.add(next.getComponent().getClassName())
                        && !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    Activity screenIn = TestBackend.open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                    settle();
                    check(name + " > " + screenIn.getClass().getSimpleName(), screenIn.getWindow().getDecorView());
                    TestBackend.opened().remove(TestBackend.opened().size() - 1).pause().stop().destroy();
                }
                settle();
            }
        }
    }

    /** A list row is tapped through its list; any other control by its own click. */
    private static void tapAsAPerson(View control) {
        if (control.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) control.getParent();
            int position = list.getPositionForView(control);
            TestBackend.enableClicks();
            list.performItemClick(control, position, list.getItemIdAtPosition(position));
            shadowOf(Looper.getMainLooper()).idle();
        } else {
            TestBackend.tap(control);
        }
    }

    /** The controls a person sees on the screen: views with a click listener and the first row of a tappable list. */
    private static List<View> controls(View screen) {
        List<View> out = new ArrayList<>();
        collect(screen, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        boolean row = v.getParent() instanceof AbsListView && ((AbsListView) v.getParent()).getOnItemClickListener() != null;
        if (row && ((ViewGroup) v.getParent()).indexOfChild(v) > 0) return;
        if (v.hasOnClickListeners() || row) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Fails on a shown control that is 0 px, lies off the screen outside anything that scrolls, or is covered at its centre. */
    private static void check(String where, View screen) {
        Rect window = new Rect(0, 0, screen.getWidth(), screen.getHeight());
        List<View> all = new ArrayList<>();
        shown(screen, all);
        for (View v : all) {
            if (!v.hasOnClickListeners()) continue;
            String what = where + ": " + name(v);
            assertTrue(what + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            Rect area = window;
            View scroller = scroller(v);
            if (scroller != null) {
                area = new Rect();
                if (!scroller.getGlobalVisibleRect(area)) continue;
                boolean sideways = scroller instanceof HorizontalScrollView || scroller.getClass().getName().endsWith("ViewPager");
                // a person scrolls to what lies beyond the scrolling view, in the way it scrolls
                if (sideways ? r.centerX() < area.left || r.centerX() >= area.right : r.centerY() < area.top || r.centerY() >= area.bottom) continue;
            }
            assertTrue(what + " is off the screen at " + r.toShortString(), area.contains(r.centerX(), r.centerY()));
            View top = topAt(screen, r.centerX(), r.centerY());
            assertTrue(what + " is covered by " + name(top), top == null || within(top, v) || within(v, top));
        }
    }

    private static void shown(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), out);
    }

    /** The nearest view around v that scrolls, or null. */
    private static View scroller(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            String type = p.getClass().getName();
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || type.endsWith("RecyclerView") || type.endsWith("ViewPager")) return (View) p;
        }
        return null;
    }

    /** The topmost shown view at a point of the window that draws something or takes a touch. */
    private static View topAt(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View top = topAt(((ViewGroup) v).getChildAt(i), x, y);
                if (top != null) return top;
            }
        }
        return v.isClickable() || v.getBackground() != null || v instanceof TextView || v instanceof ImageView ? v : null;
    }

    private static boolean within(View v, View group) {
        for (ViewParent p = v.getParent(); v != group && p instanceof View; p = p.getParent()) v = (View) p;
        return v == group;
    }

    private static String name(View v) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        return v instanceof TextView ? id + " '" + ((TextView) v).getText() + "'" : id;
    }

    /** Lets the screen answer: half a second of the main looper's clock, while the stand-in's answers arrive. */
    private static void settle() {
        int[] rounds = {0};
        StartScreens.settle(() -> ++rounds[0] >= 5);
    }
}
