/*
 * Robolectric tests of the steward questionnaire, red packets and vouchers, each run against a new
 * BackendServer. Most tests log a user in with AppointScreens.login and then read list rows
 * through firstRow. The steward test also waits for the IM kit's login and opens the steward from
 * a TestBackend.link intent. It then picks interest chips and follows the chat intent into the
 * service conversation. chips, chip and texts find views by their shown text, so they depend on
 * the layout holding TextViews.
 */
package com.drabevik.tongxue.appoint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.base.IMManager;
import com.drabevik.tongxue.ui.store.HousekeeperActivity;
import com.drabevik.tongxue.ui.store.SearchTicketStoreListActivity;
import com.drabevik.tongxue.ui.store.VoucherDetailActivity;
import com.drabevik.tongxue.ui.user.RedPacketActivity;
import com.drabevik.tongxue.ui.user.RedPacketOverActivity;
import com.drabevik.tongxue.ui.user.SpecialActivity;
import com.drabevik.tongxue.ui.user.VoucherActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.drabevik.tongxue.appoint.AppointScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {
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
     * Returns the chip labels in display order; every child of flCategory is cast to TextView.
     */
    private static List<String> chips(HousekeeperActivity a) {
        ViewGroup fl = (ViewGroup) a.findViewById(R.id.flCategory);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < fl.getChildCount(); i++) l.add(((TextView) fl.getChildAt(i)).getText().toString());
        return l;
    }

    /**
     * Clicks every chip whose label equals the name; a label that is not on screen clicks nothing.
     */
    private static void chip(HousekeeperActivity a, String name) {
        ViewGroup fl = (ViewGroup) a.findViewById(R.id.flCategory);
        for (int i = 0; i < fl.getChildCount(); i++) if (name.equals(((TextView) fl.getChildAt(i)).getText().toString())) click(fl.getChildAt(i));
    }

    /** J44: the README's link opens the steward; interests by age band, at most four; 咨询 sends the summary into the service chat, shown in the Messages tab. */
    @Test
    public void stewardFromDeepLink() throws Exception {
        login(backend, "13800000001");
        // The IM kit must be logged in before the service chat can receive the summary.
        TestBackend.await(() -> IMManager.getIMKit().getIMCore().getLoginState() == YWLoginState.success);
        HousekeeperActivity a = open(HousekeeperActivity.class, TestBackend.link("intent://TongXueTest#Intent;scheme=tongxue;end"));
        // Five chips load at first; picking all five goes past the limit of four, and the refused
        // pick shows the toast.
        TestBackend.await(() -> chips(a).size() == 5);
        for (String c : new String[]{"美术", "音乐", "游泳", "篮球", "英语"}) chip(a, c);
        assertEquals("最多可选四个哟", ShadowToast.getTextOfLatestToast());

        // Choosing the age band under ll_yingerche replaces the chips with that band's three; the
        // summary then holds the band and the two chips picked after it.
        click(a.findViewById(R.id.ll_yingerche));
        assertEquals("[美术, 游泳, 英语]", chips(a).toString());
        chip(a, "游泳");
        chip(a, "英语");
        click(a.findViewById(R.id.flSubmit));
        // The chat is started for a result, so its intent is taken from the for-result queue.
        Intent chat = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChattingActivity.class.getName(), chat.getComponent().getClassName());
        open(ChattingActivity.class, chat);
        // Only the text up to the city label is fixed; startsWith lets any city text that follows
        // pass.
        String summary = "孩子年龄段：3-6岁\n感兴趣的课程：游泳 英语 \n所在城市：";
        // The service conversation is looked up by the service id kept in the string resources.
        YWConversation steward = IMManager.getIMKit().getConversationService().getConversation(new EServiceContact(a.getString(R.string.wx_service_id), 0));
        assertTrue(steward.getLatestContent().startsWith(summary));
        assertEquals("3-6岁", SPUtil.getNewUserNew(a));

        MainActivity main = open(MainActivity.class, null);
        // The third tab of rgTabs; texts gathers every text on the screen so the summary can be
        // found wherever it is shown.
        click(((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(2));
        assertTrue(texts(main.getWindow().getDecorView()).contains(summary));
    }

    /** J58: valid red packets, then the expired ones, and the explanation page. */
    @Test
    public void myRedPacketsValidAndExpired() {
        login(backend, "13800000002");
        RedPacketActivity a = open(RedPacketActivity.class, null);
        // firstRow waits for a row with tvTitle, so a loading footer is never read.
        View row = firstRow((RecyclerView) a.findViewById(R.id.recyclerView), R.id.tvTitle);
        assertEquals("新人红包", text(row, R.id.tvTitle));
        assertEquals("有效期至: 2099-12-31", text(row, R.id.tv_redpacket_time));
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(a.findViewById(R.id.tv_redpacket_news));
        Intent special = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(), special.getComponent().getClassName());
        assertEquals("红包说明", special.getStringExtra("title"));
        click(a.findViewById(R.id.ll_overredpacket));
        assertEquals(RedPacketOverActivity.class.getName(), nextStarted(a));

        // Opened by hand because Robolectric only records the start checked above.
        RedPacketOverActivity over = open(RedPacketOverActivity.class, null);
        View old = firstRow((RecyclerView) over.findViewById(R.id.rc_overrecyclerView), R.id.tvTitle);
        assertEquals("春季红包", text(old, R.id.tvTitle));
        assertEquals("已过期", text(old, R.id.tv_redpacket_time_reciprocal));
    }

    /** J59: my vouchers with their code and state; a voucher opens its detail with the coupon's id. */
    @Test
    public void myVouchersOpenTheirDetail() {
        login(backend, "13800000002");
        VoucherActivity a = open(VoucherActivity.class, null);
        View row = firstRow((RecyclerView) a.findViewById(R.id.recyclerView), R.id.tv_quan_title);
        assertEquals("100元代金券", text(row, R.id.tv_quan_title));
        assertEquals("消费码：8888 1234 5678", text(row, R.id.tv_redpacket_money));
        assertEquals("未消费", text(row, R.id.tv_redpacket_time_reciprocal));
        click(row.findViewById(R.id.rl_news));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VoucherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("CouponId"));
        assertEquals("抵用券详情", detail.getStringExtra("title"));
    }

    /** J60: each voucher's 适用门店 lists just the stores that take it. */
    @Test
    public void eachVoucherListsItsOwnStores() {
        // Pairs of a coupon id and the one store expected to accept it; the id is also passed as
        // storeId.
        String[][] vouchers = {{"1", "小画家美术馆"}, {"2", "浪花游泳俱乐部"}};
        for (String[] v : vouchers) {
            VoucherDetailActivity d = open(VoucherDetailActivity.class, intent(VoucherDetailActivity.class)
                    .putExtra("CouponId", v[0]).putExtra("storeId", v[0]).putExtra("storeName", "").putExtra("title", "抵用券详情"));
            // Waits for the detail to load, shown by a non-empty store name.
            TestBackend.await(() -> text(d, R.id.tvStoreName).length() > 0);
            click(d.findViewById(R.id.rl_allvoucher_store));
            SearchTicketStoreListActivity a = open(SearchTicketStoreListActivity.class, shadowOf(d).getNextStartedActivity());
            ListView lv = (ListView) a.findViewById(R.id.lv_event);
            // Waits until the list has laid out rows; the adapter count of 1 then rules out any
            // other store.
            TestBackend.await(() -> lv.getChildCount() > 0);
            assertEquals(1, lv.getAdapter().getCount());
            assertEquals(v[1], text(lv.getChildAt(0), R.id.tvStoreName));
        }
    }

    /** All the text on the screen, one view a line. */
    private static String texts(View v) {
        // Recurses depth-first and stops at each TextView, which includes buttons and edit fields;
        // views of other kinds add no text themselves.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
