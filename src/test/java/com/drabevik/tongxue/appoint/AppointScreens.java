/*
 * Shared helpers for the appointment and ticket tests: thin wrappers over TestBackend for opening
 * and closing activities and tapping views, plus Robolectric reads of text fields, dialogs and
 * started intents, and two setup flows. login drives the login screen with the code the
 * BackendServer issued and returns the user SPUtil stored. parent builds on login: it sends a
 * child and an address through UserModelImpl, waits on the EventBus for both replies, and stores
 * the user with them. Both flows block on TestBackend.await, so the server must be started first,
 * and they must run before any screen that reads the stored user.
 */
package com.drabevik.tongxue.appoint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** Opens and closes the screens of the appointment tests and makes a logged-in parent with a child and a home address. */
final class AppointScreens {
    private AppointScreens() {
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return TestBackend.open(c, intent);
    }

    static void closeAll() {
        TestBackend.closeAll();
    }

    /**
     * Built on the Robolectric application, so an intent can be made before any activity exists;
     * callers add extras and pass it to open.
     */
    static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass such as EditText;
     * an id missing from the screen ends in a NullPointerException.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Reads from the window's decor view, then shares the View overload that also reads detached
     * list rows.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        TestBackend.tap(v);
    }

    /**
     * Acts on the most recently shown dialog, so it must follow the click that opened the dialog,
     * with no other dialog shown in between.
     */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    /**
     * Takes the next intent from the activity's started queue, so a second call returns the one
     * after it; returns null when nothing was started.
     */
    static String nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Waits until the list's first row on the screen is an item holding the view id (not a loading footer) and returns it. */
    static View firstRow(final RecyclerView rv, int id) {
        // Rows are read afresh on each poll because the list changes while it loads; a row without
        // the id, such as a footer, keeps the wait going.
        TestBackend.await(() -> !TestBackend.rows(rv).isEmpty() && TestBackend.rows(rv).get(0).findViewById(id) != null);
        return TestBackend.rows(rv).get(0);
    }

    /**
     * Taps the get-code control, waits until the server has a code for this phone, types that
     * code, then waits for the login screen to finish before reading the user SPUtil has saved.
     */
    static User login(BackendServer b, String phone) {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.edtPhone, phone);
        a.findViewById(R.id.tvGetAuthCode).performClick();
        TestBackend.await(() -> b.codeFor(phone) != null);
        type(a, R.id.edtAuthCode, b.codeFor(phone));
        a.findViewById(R.id.btnLogin).performClick();
        TestBackend.await(a::isFinishing);
        return SPUtil.getUser(a);
    }

    /**
     * EventBus subscriber for the replies to updateChild and addAddress; the fields are volatile
     * so the handlers' writes are seen by the polling in await.
     */
    public static class Saved {
        volatile Child child;
        volatile Address address;

        public void onEvent(UserModelImpl.UpdateChildEvent e) {
            child = e.getChild();
        }

        public void onEvent(UserModelImpl.UserAddressEvent e) {
            address = e.getAddress();
        }
    }

    /** A new user (phone) who has entered a child (乐乐, girl) and a home address, as the profile and address screens keep them. */
    static User parent(BackendServer b, String phone) {
        User u = login(b, phone);
        Context c = RuntimeEnvironment.getApplication();
        // Registered before the model calls so that neither reply can be missed.
        Saved saved = new Saved();
        EventBus.getDefault().register(saved);
        Child kid = new Child();
        kid.setName("乐乐");
        kid.setBirthday("2021-03-01");
        kid.setGender("f");
        Address home = new Address();
        home.setCityName("上海");
        home.setDistrictName("徐汇区");
        home.setDetailAddress("天钥桥路1号");
        home.setLatitude("31.19");
        home.setLongitude("121.44");
        UserModelImpl model = new UserModelImpl(c);
        model.updateChild(u.getId(), kid);
        model.addAddress(u.getId(), home);
        // The wait ends only when both replies have come back, in either order.
        TestBackend.await(() -> saved.child != null && saved.address != null);
        // Unregistered so that later events in the test cannot overwrite these fields.
        EventBus.getDefault().unregister(saved);
        // The child and address returned in the events, not the local kid and home objects, are
        // attached and saved, so later screens read what the server returned.
        u.setChilds(Collections.singletonList(saved.child));
        u.setAddresses(Collections.singletonList(saved.address));
        SPUtil.saveUser(c, u);
        return u;
    }
}
