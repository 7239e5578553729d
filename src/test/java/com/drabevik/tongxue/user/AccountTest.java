/*
 * Robolectric tests of the Me tab and the screens it leads to: profile counts, profile editor,
 * logout, address list with its map picker, sharing, hotline and rating rows, and service chat.
 * Tests that need a user first log in through AccountScreens.login, each with its own phone
 * number. They then open MainActivity, switch to the Me tab, click a row and open the activity
 * named by the Intent that click started. Results are read from the views, from Robolectric's
 * latest toast and from the User stored by SPUtil. setUp takes the BackendServer from
 * TestBackend.start, and tearDown calls closeAll.
 */
package com.drabevik.tongxue.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.mobileim.ui.ChattingActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.base.AddressSwitchActivity;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.user.AddressListActivity;
import com.drabevik.tongxue.ui.user.SetingActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.user.UserInfoEditorActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.time.Duration;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static com.drabevik.tongxue.user.AccountScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Subscriber for the greenrobot EventBus, which delivers an event to a public method named
     * onEvent by its parameter type. done is volatile because the posting thread may differ from
     * the thread that polls it.
     */
    public static class Collected {
        volatile boolean done;

        public void onEvent(UserModelImpl.CollectEvent e) {
            done = true;
        }
    }

    /**
     * Opens a new MainActivity on each call, so every call shows a newly created Me tab rather
     * than one left from an earlier call.
     */
    private MeFragment meTabOfStart() {
        return meTab(open(MainActivity.class, null));
    }

    /**
     * Idling the main looper first runs work the click posted, so an activity started from a
     * posted task is recorded too. getNextStartedActivity then returns a started Intent, removing
     * it, or null when none was started.
     */
    private Intent click(MeFragment me, int id) {
        me.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(me.getActivity()).getNextStartedActivity();
    }

    /**
     * Acts on Robolectric's most recently shown dialog. If no dialog was shown, getLatestDialog
     * gives null and the call throws NullPointerException.
     */
    private static void clickInDialog(int id) {
        TestBackend.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** J6: the Me tab shows the profile and the counts the server keeps. */
    @Test
    public void meTabShowsProfileAndCountsFromServer() {
        User user = login(backend, "13912340010");
        Collected collected = new Collected();
        // The collect goes through UserModelImpl directly, and the test waits for its CollectEvent
        // before opening the Me tab, so the count the tab loads already includes it. Unregistering
        // keeps this subscriber off the default bus afterwards.
        EventBus.getDefault().register(collected);
        new UserModelImpl(RuntimeEnvironment.getApplication()).collect(user.getId(), 1, "1");
        TestBackend.await(() -> collected.done);
        EventBus.getDefault().unregister(collected);

        MeFragment me = meTabOfStart();
        // The counts arrive after the tab is shown, hence the wait. The one collect above gives
        // "1"; no appointment was made, so that count is "0".
        TestBackend.await(() -> "1".equals(text(me.getView(), R.id.tvCollectCount)));
        assertEquals("0", text(me.getView(), R.id.tvAppointCount));
        // The phone is shown masked: for 13912340010 the first three digits 139 and the last four
        // 0010 remain, and the middle four become ****.
        assertEquals("139****0010", text(me.getView(), R.id.tvChildAge));
    }

    /** J7: nickname, avatar (a picked photo, uploaded) and child are saved on the server and kept locally. */
    @Test
    public void profileEditorSavesNicknameAvatarAndChild() {
        login(backend, "13912340011");
        MeFragment me = meTabOfStart();
        // The editor is opened with the Intent that clicking the logged-in header started, so it
        // gets whatever extras the Me tab put in it.
        UserInfoEditorActivity editor = open(UserInfoEditorActivity.class, click(me, R.id.llLogined));

        type(editor, R.id.edtNickname, "乐乐妈妈");
        editor.findViewById(R.id.tvSaveNickname).performClick();
        // The save completes asynchronously. Its success toast marks the end, and only then is the
        // nickname checked in the User kept by SPUtil.
        TestBackend.await(() -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("乐乐妈妈", SPUtil.getUser(editor).getNickname());

        // An 8 by 8 PNG is the picked photo. Its bytes are registered on the shadow content
        // resolver under a content URI, so reading that URI returns them.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        editor.findViewById(R.id.ivUserHeader).performClick();
        // Clicking the avatar must start an ACTION_PICK Intent. That same Intent is handed back
        // with RESULT_OK and the photo URI as its data.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The upload has finished once the avatar URL stored locally points under the server URL's
        // /files/ path.
        TestBackend.await(() -> SPUtil.getUser(editor).getAvatar().startsWith(backend.url() + "/files/"));

        type(editor, R.id.edtChildName, "乐乐");
        editor.findViewById(R.id.tvChildBirthday).performClick();
        clickInDialog(R.id.tvDatePickerYes);
        editor.findViewById(R.id.tvChildGender).performClick();
        clickInDialog(R.id.item_pop_girl);
        editor.findViewById(R.id.tvSaveChild).performClick();
        TestBackend.await(() -> "修改小孩信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("乐乐", SPUtil.getUser(editor).getChilds().get(0).getName());
        assertEquals("f", SPUtil.getUser(editor).getChilds().get(0).getGender());

        // renaming the child one has replaces it: reopened, Me and the editor show only the new values
        UserInfoEditorActivity again = open(UserInfoEditorActivity.class, click(meTabOfStart(), R.id.llLogined));
        type(again, R.id.edtChildName, "小乐");
        // The latest toast is still the child-save success from the first save. Without this
        // reset, the wait below would pass before the second save finishes.
        ShadowToast.reset();
        TestBackend.tap(again.findViewById(R.id.tvSaveChild));
        TestBackend.await(() -> "修改小孩信息成功".equals(ShadowToast.getTextOfLatestToast()));
        MeFragment reopenedMe = meTabOfStart();
        // The reopened Me tab still shows the nickname saved earlier, so saving the child did not
        // overwrite it.
        assertEquals("乐乐妈妈", text(reopenedMe.getView(), R.id.tvName));
        UserInfoEditorActivity reopened = open(UserInfoEditorActivity.class, click(reopenedMe, R.id.llLogined));
        assertEquals("小乐", text(reopened.getWindow().getDecorView(), R.id.edtChildName));
        // There is exactly one child, so the second save changed the existing child instead of
        // adding one.
        assertEquals(1, SPUtil.getUser(reopened).getChilds().size());
    }

    /** J9: log out from the settings ends the IM session and restarts the tabs logged out. */
    @Test
    public void logoutFromSettingsRestartsTabsLoggedOut() {
        login(backend, "13912340012");
        SetingActivity settings = open(SetingActivity.class, click(meTabOfStart(), R.id.tvSetting));
        settings.findViewById(R.id.tvLogout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout is checked right after idling the main looper: the local login flag, the IM
        // session's user id, and the restart Intent started from the settings screen.
        assertFalse(User.isLogined(settings));
        assertNull(IMManager.getIMKit().getIMCore().getLoginUserId());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the task, so that flag bit has to be set in the Intent's flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Opening MainActivity with the restart Intent shows the tabs as they are after logout:
        // the login prompt visible and the logged-in header gone.
        MeFragment me = meTab(open(MainActivity.class, restart));
        assertEquals(View.VISIBLE, me.getView().findViewById(R.id.tvLogin).getVisibility());
        assertEquals(View.GONE, me.getView().findViewById(R.id.llLogined).getVisibility());
    }

    /** J10: a place picked on the map is saved through /user/saveAddress2.json and shown in the list. */
    @Test
    public void addressPickedOnTheMapIsSavedAndShown() {
        login(backend, "13912340013");
        AddressListActivity list = open(AddressListActivity.class, click(meTabOfStart(), R.id.rlAddress));
        // The new user has no address yet, so the empty-state view shows.
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_noaddress).getVisibility());
        list.findViewById(R.id.ll_address_content).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        AddressSwitchActivity map = open(AddressSwitchActivity.class, pick);
        RecyclerView places = (RecyclerView) map.findViewById(R.id.rvAddress);
        // Places on the map screen load asynchronously; the first row is picked once the
        // RecyclerView has any child.
        TestBackend.await(() -> places.getChildCount() > 0);
        places.getChildAt(0).performClick();
        map.findViewById(R.id.ibRightOpt).performClick();
        // The map answers with ADDRESS_REQ_CODE as its result code, and the same value is passed
        // as the result code when the result is fed to the list below.
        assertEquals(AddressListActivity.ADDRESS_REQ_CODE, shadowOf(map).getResultCode());
        Address picked = shadowOf(map).getResultIntent().getParcelableExtra("address");

        // Delivers the map's result to the list against the pick Intent it started. The wait ends
        // when the filled-address view becomes visible.
        shadowOf(list).receiveResult(pick, AddressListActivity.ADDRESS_REQ_CODE, shadowOf(map).getResultIntent());
        TestBackend.await(() -> list.findViewById(R.id.ll_hava_address).getVisibility() == View.VISIBLE);
        assertEquals(picked.getRoadname(), text(list.getWindow().getDecorView(), R.id.tvAddress));
        Address saved = SPUtil.getUser(list).getAddresses().get(0);
        assertTrue(saved.getId() > 0);
        assertEquals(picked.getDetailAddress(), saved.getDetailAddress());

        // changing it from the reopened list replaces it: opened again, the list shows only the new place
        AddressListActivity home = open(AddressListActivity.class, click(meTabOfStart(), R.id.rlAddress));
        TestBackend.tap(home.findViewById(R.id.ll_address_content));
        Intent change = shadowOf(home).getNextStartedActivity();
        AddressSwitchActivity map2 = open(AddressSwitchActivity.class, change);
        TestBackend.tap(map2.findViewById(R.id.llPopupAddressSearch));
        // Advances the main looper clock by 400 ms, running the tasks due in that time, before the
        // popup window the tap opened is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((android.widget.TextView) search.findViewById(R.id.edtSearch)).setText("静安寺");
        RecyclerView tips = search.findViewById(R.id.rvSearchAddress);
        // Search tips arrive asynchronously after the text is set; the first row is tapped once
        // any row exists.
        TestBackend.await(() -> !TestBackend.rows(tips).isEmpty());
        TestBackend.tap(TestBackend.rows(tips).get(0));
        // the same place picked again from the search keeps its road name as it was
        TestBackend.tap(map2.findViewById(R.id.llPopupAddressSearch));
        // tips still refers to the RecyclerView read from the first popup, so this tap relies on
        // the same content view being shown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestBackend.tap(TestBackend.rows(tips).get(0));
        TestBackend.tap(map2.findViewById(R.id.ibRightOpt));
        assertFalse(((Address) shadowOf(map2).getResultIntent().getParcelableExtra("address")).getRoadname().startsWith("[当前]"));
        String moved = ((Address) shadowOf(map2).getResultIntent().getParcelableExtra("address")).getDetailAddress();
        // The moved detail address must differ from the first pick, or the checks below could pass
        // on the old address.
        assertNotEquals(picked.getDetailAddress(), moved);
        shadowOf(home).receiveResult(change, AddressListActivity.ADDRESS_REQ_CODE, shadowOf(map2).getResultIntent());
        TestBackend.await(() -> moved.equals(text(home.getWindow().getDecorView(), R.id.tvAddressRoad)));
        AddressListActivity reopened = open(AddressListActivity.class, click(meTabOfStart(), R.id.rlAddress));
        assertEquals(moved, text(reopened.getWindow().getDecorView(), R.id.tvAddressRoad));
        assertEquals(1, SPUtil.getUser(reopened).getAddresses().size());
    }

    /** J11: sharing the app fails without WeChat, succeeds with it; the SMS holds the link once; Weibo goes through the share editor. */
    @Test
    public void recommendTheAppToFriends() {
        // No login happens in this test; the share dialog is reached from the Me tab alone.
        MeFragment me = meTabOfStart();
        TestBackend.tap(me.getView().findViewById(R.id.rlTellFriend));
        clickInDialog(R.id.ibWeixinFriend);
        // With no WeChat package installed, the share fails with this toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // Once the WeChat package is in the shadow package manager, the same button succeeds and
        // starts an Intent aimed at that package.
        install("com.tencent.mm");
        clickInDialog(R.id.ibWeixinFriend);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Intent sent = shadowOf(me.getActivity()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("download.php"));
        clickInDialog(R.id.ibNote);
        String sms = shadowOf(me.getActivity()).getNextStartedActivity().getStringExtra("sms_body");
        // split with limit -1 keeps trailing empty strings, so n occurrences always give n + 1
        // parts. A body ending with the link gives the text before it and an empty string: still 2
        // parts for one link.
        assertEquals(2, sms.split("download.php", -1).length); // the link once

        clickInDialog(R.id.ibSinaWeibo);
        // The Weibo button does not share at once. It starts the share editor with recommend set,
        // and the Weibo package is installed before the editor is opened and sends.
        Intent editorIntent = shadowOf(me.getActivity()).getNextStartedActivity();
        assertTrue(editorIntent.getBooleanExtra("recommend", false));
        install("com.sina.weibo");
        ShareEditorActivity editor = open(ShareEditorActivity.class, editorIntent);
        editor.findViewById(R.id.tvShareSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    /**
     * Adds a package to Robolectric's package manager. The ApplicationInfo carries the same name
     * as the PackageInfo, so the package is found by that name through either object.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** J12: the hotline opens the dialer, the rating row the app market. */
    @Test
    public void hotlineDialsAndRatingOpensTheMarket() {
        MeFragment me = meTabOfStart();
        Intent dial = click(me, R.id.rlContact);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer Intent's data is tel: followed by the contact string resource, unchanged.
        assertEquals("tel:" + me.getString(R.string.contact), dial.getData().toString());
        Intent market = click(me, R.id.rlGrade);
        // Rating opens the market details URI for this app's own package name.
        assertEquals("market://details?id=" + me.getActivity().getPackageName(), market.getData().toString());
    }

    /** J13: the online service row opens the IM chat with the service account. */
    @Test
    public void serviceChatOpensForTheServiceAccount() {
        login(backend, "13912340014");
        MeFragment me = meTabOfStart();
        Intent chat = click(me, R.id.rlServiceOnline);
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(me.getString(R.string.wx_service_id), chat.getStringExtra("userId"));
        // The default of -1 tells a missing extra apart from an explicit 0.
        assertEquals(0, chat.getIntExtra("groupId", -1));
        // Opening ChattingActivity with this Intent shows it can be created from these extras.
        assertNotNull(open(ChattingActivity.class, chat).getWindow().getDecorView());
    }
}
