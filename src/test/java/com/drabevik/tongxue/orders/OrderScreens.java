/*
 * Helpers that let the order tests drive real screens and the test backend. Screens open and close
 * through TestBackend, which keeps their controllers so that comeBack and closeAll can reach them
 * later. login types the phone number, waits for the code the BackendServer recorded for it, and
 * returns the user SPUtil saved. Orders are made by calling StoreModelImpl and waiting for its
 * EventBus event. Reads and payment notices go straight to the backend's /v2 form endpoints as raw
 * HTTP POSTs.
 */
package com.drabevik.tongxue.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static org.robolectric.Shadows.shadowOf;

/** Opens the order screens, logs a parent in, makes orders through the app's model and reads what the stand-in recorded. */
final class OrderScreens {
    private OrderScreens() {
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return TestBackend.open(c, intent);
    }

    static void closeAll() {
        TestBackend.closeAll();
    }

    /** The user comes back to the screen (it was paused by another). */
    static void comeBack(Activity a) {
        // Only controllers registered in TestBackend are searched, matched by identity; a screen
        // opened any other way is not paused or resumed, and only the idle below runs.
        for (ActivityController<?> c : TestBackend.opened()) if (c.get() == a) c.pause().resume();
        // Runs the tasks posted to the main looper during onPause and onResume, so their effects
        // are visible when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * extras alternate key and value: ("orderNo", o, "isPartPay", false) gives one OrderCourse
     * extra and one boolean extra. An odd count throws an index error at k + 1.
     */
    static Intent intent(Class<?> c, Object... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            // The values checked first are Integer, Boolean and OrderCourse. Any other value is
            // cast to String, so other types throw ClassCastException, while null passes the cast
            // and is stored as a null String.
            if (v instanceof Integer) i.putExtra((String) extras[k], (Integer) v);
            else if (v instanceof Boolean) i.putExtra((String) extras[k], (Boolean) v);
            else if (v instanceof OrderCourse) i.putExtra((String) extras[k], (OrderCourse) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        return i;
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is not in the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        TestBackend.tap(v);
    }

    static Intent nextStarted(Activity a) {
        // Robolectric removes the intent it returns, so each started screen is reported once and
        // null means nothing new was started.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Waits until the screen starts another and returns that intent. */
    static Intent awaitStarted(Activity a) {
        // A one-element array, because the lambda can only capture effectively final locals. It
        // keeps the intent that satisfied the wait, and calling nextStarted again would take the
        // following one instead.
        Intent[] got = new Intent[1];
        TestBackend.await(() -> (got[0] = nextStarted(a)) != null);
        return got[0];
    }

    static User login(BackendServer b, String phone) {
        LoginActivity a = open(LoginActivity.class, null);
        ((TextView) a.findViewById(R.id.edtPhone)).setText(phone);
        // Asks for an auth code, which the backend then records against this phone number.
        a.findViewById(R.id.tvGetAuthCode).performClick();
        // The code arrives asynchronously, so the wait goes until the backend holds one for this
        // phone.
        TestBackend.await(() -> b.codeFor(phone) != null);
        ((TextView) a.findViewById(R.id.edtAuthCode)).setText(b.codeFor(phone));
        a.findViewById(R.id.btnLogin).performClick();
        // LoginActivity finishing is the sign that the login completed and the user was saved.
        TestBackend.await(a::isFinishing);
        return SPUtil.getUser(a);
    }

    /**
     * An EventBus subscriber found through its public onEvent methods. Both event kinds fill the
     * same field, so whichever arrives last wins.
     */
    public static class Made {
        /**
         * volatile, because the event can be posted on a thread other than the one polling this
         * field in made.
         */
        volatile OrderCourse order;

        public void onEvent(StoreModelImpl.CreateOrederEvent e) {
            order = e.getOrderCourse();
        }

        public void onEvent(StoreModelImpl.CreateTicketOrderEvent e) {
            order = e.getOrderCourse();
        }
    }

    /** A course order (course 1, price tier 1) made through the app's model: deposit only or in full. */
    static OrderCourse courseOrder(User u, boolean deposit) {
        return made(() -> new StoreModelImpl(RuntimeEnvironment.getApplication()).createOreder("" + u.getId(), "1", -1, deposit, "1"));
    }

    /** A voucher order for coupon 1 at store 1. */
    static OrderCourse voucherOrder(User u) {
        return made(() -> new StoreModelImpl(RuntimeEnvironment.getApplication()).createTicketOrder("" + u.getId(), "1", "1"));
    }

    /**
     * Registers before sending, so an event posted during send.run() is not missed. Unregisters
     * afterwards, so events from later orders cannot overwrite the result.
     */
    private static OrderCourse made(Runnable send) {
        Made m = new Made();
        EventBus.getDefault().register(m);
        send.run();
        TestBackend.await(() -> m.order != null);
        EventBus.getDefault().unregister(m);
        return m.order;
    }

    /** POSTs form fields to the stand-in, as the app or the payment provider would. */
    static JsonObject post(BackendServer b, String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // Only the values are URL-encoded, not the keys: ("orderNo", "A 1") becomes the body
            // "orderNo=A+1".
            for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(b.url() + "/v2" + path).openConnection();
            // With output enabled and no method set, HttpURLConnection sends a POST.
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes next() return the whole response. An empty body throws
                // NoSuchElementException, and a body that is not a JSON object throws too.
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (Exception e) {
            // Every failure, including a non-2xx reply that makes getInputStream throw, surfaces
            // as an unchecked exception, so callers declare nothing.
            throw new IllegalStateException(e);
        }
    }

    /** The order as the stand-in keeps it. */
    static JsonObject stored(BackendServer b, String orderNo) {
        // Gives null when the reply has no "order" member.
        return post(b, "/order/detail.json", "orderNo", orderNo).getAsJsonObject("order");
    }

    /** What the payment provider sends once the money has arrived: only tests do this (the billing stand-ins never pay). */
    static void providerPaid(BackendServer b, String orderNo) {
        // The form fields follow Alipay's asynchronous notify: the trade number and a success
        // status.
        post(b, "/txpay/alipayNotify.json", "out_trade_no", orderNo, "trade_status", "TRADE_SUCCESS");
    }
}
