/*
 * Robolectric tests of the Me tab. Each launches MainActivity, taps the fourth tab button and
 * waits until MeFragment has a view. With a saved user, the test compares the shown fields with
 * the backend's own answer for user 1. With no user, the login prompt must show and open
 * LoginActivity.
 */
package com.drabevik.tongxue.start;

import android.view.View;
import android.widget.RadioGroup;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drabevik.tongxue.start.StartScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J6: the Me tab, logged in and logged out. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    private static View meTab(MainActivity main) {
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(3).performClick();
        TestBackend.await(() -> tab(main, MeFragment.class) != null && tab(main, MeFragment.class).getView() != null);
        return tab(main, MeFragment.class).getView();
    }

    @Test
    public void meShowsTheLoggedInUsersDataFromTheServer() throws Exception {
        // A stale nickname and counts of 7 are saved first, so matching the server shows the
        // screen reloaded them.
        SPUtil.saveUser(RuntimeEnvironment.getApplication(), user("旧昵称", 7));
        View me = meTab(launch());
        assertEquals(View.VISIBLE, me.findViewById(R.id.llLogined).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.tvLogin).getVisibility());
        JsonObject server = userInfo(1);
        // The server data arrives asynchronously. Once the name matches, the other fields are
        // assumed to be filled as well.
        TestBackend.await(() -> server.get("nickname").getAsString().equals(text(me, R.id.tvName)));
        // The username 13800000001 with its middle four digits masked.
        assertEquals("138****0001", text(me, R.id.tvChildAge));
        assertEquals(server.get("collectCount").getAsString(), text(me, R.id.tvCollectCount));
        assertEquals(server.get("appointCount").getAsString(), text(me, R.id.tvAppointCount));
        assertEquals(server.get("eventCount").getAsString(), text(me, R.id.tvEventCount));
    }

    @Test
    public void meShowsTheLoginPromptWhenLoggedOut() {
        // No user was saved in this test, so the screen starts logged out.
        MainActivity main = launch();
        View me = meTab(main);
        assertEquals(View.GONE, me.findViewById(R.id.llLogined).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tvLogin).getVisibility());
        me.findViewById(R.id.tvLogin).performClick();
        // The tap starts LoginActivity synchronously, with no wait needed.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
