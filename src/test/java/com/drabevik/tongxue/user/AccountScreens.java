/*
 * Shared helpers for the user tests. open and closeAll wrap TestBackend, and each of them also
 * calls enableClicks. type and text cast a view found by id to TextView. login drives
 * LoginActivity in a fixed order: phone, code request, wait for the code on the BackendServer,
 * code entry, login click, wait until the activity is finishing. It then returns the User that
 * SPUtil holds. meTab switches MainActivity to its fourth tab.
 */
package com.drabevik.tongxue.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.ui.user.LoginActivity;



import backend.BackendServer;

/** Opens and closes the account screens of the user tests and logs in through LoginActivity. */
final class AccountScreens {
    private AccountScreens() {
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        enableClicks();
        return TestBackend.open(c, intent);
    }

    /** Destroys what the test opened, so no presenter stays on the event bus for the next test. */
    static void closeAll() {
        TestBackend.closeAll();
        enableClicks();
    }

    static void enableClicks() {
        TestBackend.enableClicks();
    }

    /**
     * A missing id gives null from findViewById, and setText then throws NullPointerException. A
     * view that is not a TextView throws ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static User login(final BackendServer b, final LoginActivity a, final String phone) {
        type(a, R.id.edtPhone, phone);
        a.findViewById(R.id.tvGetAuthCode).performClick();
        // Both parts must hold: the server has a code for the phone, and the get-code button has
        // been disabled. The code is therefore read only after the request went through.
        TestBackend.await(() -> b.codeFor(phone) != null && !a.findViewById(R.id.tvGetAuthCode).isEnabled());
        type(a, R.id.edtAuthCode, b.codeFor(phone));
        a.findViewById(R.id.btnLogin).performClick();
        TestBackend.await(a::isFinishing);
        return SPUtil.getUser(a);
    }

    static User login(BackendServer b, String phone) {
        return login(b, open(LoginActivity.class, null), phone);
    }

    /** The app's start, switched to the Me tab (tab 3). */
    static MeFragment meTab(MainActivity main) {
        RadioGroup rg = (RadioGroup) main.findViewById(R.id.rgTabs);
        rg.getChildAt(3).performClick();
        TestBackend.await(() -> me(main) != null && me(main).getView() != null);
        return me(main);
    }

    private static MeFragment me(MainActivity main) {
        // Returns the first MeFragment the fragment manager holds, or null; meTab keeps waiting
        // until this is non-null and has a view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MeFragment) return (MeFragment) f;
        return null;
    }
}
