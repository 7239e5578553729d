/*
 * Robolectric tests of LoginActivity: logging in from the Me tab, a code request while offline,
 * the SMS and voice code buttons with their one-minute wait, refusal of an empty or malformed
 * phone, and a wrong code. As in AccountTest, setUp takes a BackendServer from TestBackend.start
 * and tearDown calls closeAll. Each test uses its own phone number, and a code reaches the test
 * only through backend.codeFor.
 */
package com.drabevik.tongxue.user;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

import static com.drabevik.tongxue.user.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** J5: the Me tab's login opens LoginActivity; after the code the IM login runs and the tabs show the user. */
    @Test
    public void loginFromMeTabSwitchesTabsToLoggedIn() {
        MainActivity main = open(MainActivity.class, null);
        MeFragment me = meTab(main);
        me.getView().findViewById(R.id.tvLogin).performClick();
        // The login prompt must start LoginActivity, and that Intent is then used to open it, so
        // the login runs in the activity the tab asked for.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        User user = login(backend, open(LoginActivity.class, next), "13912340001");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13912340001", user.getUsername());
        assertEquals(user.getOpenimUserid(), IMManager.getIMKit().getIMCore().getLoginUserId());
        // This is the view of the Me fragment opened before login, read again without reopening,
        // so the tab must update itself after login.
        View v = me.getView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.llLogined).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tvLogin).getVisibility());
        assertEquals(user.getNickname(), text(v, R.id.tvName));
        // The masked phone: 13912340001 shows as 139****0001.
        assertEquals("139****0001", text(v, R.id.tvChildAge));
    }

    /** Offline, NetwkSender never queues the request: the fail path posts the server-error message and no code is made. */
    @Test
    public void offlineCodeRequestFailsWithoutReachingTheServer() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the code request must fail with the server-error toast, and the
        // server never makes a code, so codeFor stays null.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.edtPhone, "13912340009");
        a.findViewById(R.id.tvGetAuthCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.server_error_msg), ShadowToast.getTextOfLatestToast());
        assertNull(backend.codeFor("13912340009"));
    }

    @Test
    public void codeIsSentBySmsOrVoiceAndTheButtonsWaitAMinute() {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.edtPhone, "13912340002");
        a.findViewById(R.id.tvGetAuthCode).performClick();
        // A successful request disables the get-code button; the wait ends there, and the SMS
        // success toast has been shown by then.
        TestBackend.await(() -> !a.findViewById(R.id.tvGetAuthCode).isEnabled());
        assertEquals("获取验证码成功，请留意您的短信", ShadowToast.getTextOfLatestToast());
        String smsCode = backend.codeFor("13912340002");
        assertNotNull(smsCode);
        // While the SMS code counts down, the voice-code button is disabled too.
        assertFalse(a.findViewById(R.id.tvVoiceAuthCode).isEnabled());

        // Advancing the looper clock by 61 seconds passes the one-minute wait and re-enables the
        // voice button; a voice request then disables it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(a.findViewById(R.id.tvVoiceAuthCode).isEnabled());
        a.findViewById(R.id.tvVoiceAuthCode).performClick();
        TestBackend.await(() -> !a.findViewById(R.id.tvVoiceAuthCode).isEnabled());
        assertEquals("获取语音短信成功，请稍后留意电话", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        LoginActivity a = open(LoginActivity.class, null);
        a.findViewById(R.id.tvGetAuthCode).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // 2391234 has seven digits and does not start with 1. The login button refuses it as
        // malformed, and no code exists for it.
        type(a, R.id.edtPhone, "2391234");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(backend.codeFor("2391234"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity a = open(LoginActivity.class, null);
        type(a, R.id.edtPhone, "13912340003");
        a.findViewById(R.id.tvGetAuthCode).performClick();
        TestBackend.await(() -> !a.findViewById(R.id.tvGetAuthCode).isEnabled());
        String code = backend.codeFor("13912340003");
        // Picks a code sure to differ from the real one: 0001 when the real code is 0000,
        // otherwise 0000.
        type(a, R.id.edtAuthCode, code.equals("0000") ? "0001" : "0000");
        a.findViewById(R.id.btnLogin).performClick();
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the user logged out and LoginActivity open.
        assertFalse(User.isLogined(a));
        assertFalse(a.isFinishing());
    }
}
