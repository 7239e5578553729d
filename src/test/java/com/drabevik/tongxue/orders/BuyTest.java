/*
 * Tests for the store's buy screens: a course at full price, on deposit or with a red packet, a
 * voucher or group-buy, and free and charged event places. Each test opens a screen from an intent
 * and waits for its details to load from the local backend. It then clicks through to the order,
 * takes the payment screen's intent and checks the order carried in its "orderNo" extra against
 * what the backend stored under that order number. The backend starts before each test, and the
 * screens close after each test.
 */
package com.drabevik.tongxue.orders;

import android.content.Intent;
import android.widget.ListView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.store.OrederCommitAcitvity;
import com.drabevik.tongxue.ui.store.SubCourseOrderAcitvity;
import com.drabevik.tongxue.ui.store.SubEventOrderAcitvity;
import com.drabevik.tongxue.ui.store.SubVoucherOrderAcitvity;
import com.drabevik.tongxue.ui.store.VoucherDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.drabevik.tongxue.orders.OrderScreens.*;
import static org.junit.Assert.*;

/** J49–J51: buy a course, a voucher or group-buy, an event place. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * The server the screens talk to, kept so assertions can read stored orders and call its
     * endpoints directly.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, even a failing one, so screens opened in one test do
        // not carry into the next.
        closeAll();
    }

    /**
     * Every course test starts on course 1 at price 1; the course name arrives after the screen
     * opens, so the wait keeps later reads from seeing an empty form.
     */
    private SubCourseOrderAcitvity courseScreen() {
        // The "myOrder" tag is passed through unchanged in every course test.
        SubCourseOrderAcitvity a = open(SubCourseOrderAcitvity.class, intent(SubCourseOrderAcitvity.class, "CourseID", "1", "PriceId", "1", "tag", "myOrder"));
        TestBackend.await(() -> text(a, R.id.tv_coursename).length() > 0);
        return a;
    }

    /**
     * Places the order on an already loaded course screen and returns the order passed to the
     * payment screen, which travels as an OrderCourse object under the "orderNo" key.
     */
    private OrderCourse buy(SubCourseOrderAcitvity a) {
        click(a.findViewById(R.id.flBuy));
        // The started intent is read only once the screen is finishing, so it is the one launched
        // after the order went through.
        TestBackend.await(() -> a.isFinishing());
        Intent next = nextStarted(a);
        assertEquals(OrederCommitAcitvity.class.getName(), next.getComponent().getClassName());
        return (OrderCourse) next.getSerializableExtra("orderNo");
    }

    @Test
    public void buyCourseInFull() {
        login(backend, "13700000049");
        SubCourseOrderAcitvity a = courseScreen();
        assertEquals("创意美术春季班", text(a, R.id.tv_coursename));
        // With no red packet and full payment, the actual amount and the amount due now are both
        // the full 1100.
        assertEquals("￥1100", text(a, R.id.tv_actualAmount));
        assertEquals("￥1100", text(a, R.id.tv_earnest_bottom));
        OrderCourse o = buy(a);
        // Full payment leaves the stored order at status 8, unlike the deposit case below, which
        // gets 1; the amount is stored as a double, hence "1100.0".
        assertEquals(8, stored(backend, o.getOrderNo()).get("status").getAsInt());
        assertEquals("1100.0", stored(backend, o.getOrderNo()).get("actualAmount").getAsString());
    }

    @Test
    public void depositOnlyOrdersTheDepositAgainstFull() {
        login(backend, "13700000149");
        SubCourseOrderAcitvity a = courseScreen();
        // Switching the pay way to deposit splits the 1100: 200 due now and 900 later, 200 + 900 =
        // 1100.
        click(a.findViewById(R.id.ll_pay_way));
        assertEquals("￥200", text(a, R.id.tv_earnest_bottom));
        assertEquals("￥900", text(a, R.id.tv_spare));
        OrderCourse o = buy(a);
        assertEquals(1, stored(backend, o.getOrderNo()).get("status").getAsInt());
        assertEquals("200.0", o.getEarnest());
        // Reopening the payment screen with isPartPay true shows the 200 deposit, not the full
        // price.
        OrederCommitAcitvity pay = open(OrederCommitAcitvity.class, intent(OrederCommitAcitvity.class, "orderNo", o, "isPartPay", true, "tag", ""));
        assertEquals("￥200", text(pay, R.id.tv_amount));
    }

    @Test
    public void redPacketLowersThePriceAndIsSpentWithTheOrder() {
        // The red-packet checks at the end query userId 1.
        login(backend, "13800000001");
        SubCourseOrderAcitvity a = courseScreen();
        // ratio 0.02 of 1200 = 24, under the balance of 50
        assertEquals("课程红包", text(a, R.id.tv_red_package_name));
        assertEquals("-￥24", text(a, R.id.tv_red_package));
        // The 24 packet comes off the 1100 price: 1100 − 24 = 1076.
        assertEquals("￥1076", text(a, R.id.tv_actualAmount));
        click(a.findViewById(R.id.ll_red_package));
        ListView packets = ShadowDialog.getLatestDialog().findViewById(R.id.lv_redpackage);
        // The last entry in the packet list is the "no packet" choice, which restores the full
        // 1100.
        packets.performItemClick(null, packets.getCount() - 1, 0);
        assertEquals("不使用红包", text(a, R.id.tv_red_package_name));
        assertEquals("￥1100", text(a, R.id.tv_actualAmount));
        click(a.findViewById(R.id.ll_red_package));
        // Picking the first packet again means the order is placed at 1076.
        packets.performItemClick(null, 0, 0);
        OrderCourse o = buy(a);
        assertEquals("1076.0", stored(backend, o.getOrderNo()).get("actualAmount").getAsString());
        // After the order, preOrder offers user 1 no packets for this course and price, so the
        // packet was used up by the order.
        assertEquals(0, post(backend, "/order/preOrder.json", "userId", "1", "courseId", "1", "coursePriceId", "1").getAsJsonArray("redpackets").size());
    }

    @Test
    public void buyVoucherAndGroupBuy() {
        login(backend, "13700000050");
        // Store 1 and coupon 1 load the 100 voucher; the title extra only labels the screen.
        VoucherDetailActivity d = open(VoucherDetailActivity.class, intent(VoucherDetailActivity.class, "CouponId", "1", "storeId", "1", "storeName", "", "title", "抵用券详情"));
        TestBackend.await(() -> text(d, R.id.tvName).length() > 0);
        assertEquals("100元代金券", text(d, R.id.tvName));
        assertEquals("小画家美术馆", text(d, R.id.tvStoreName));
        click(d.findViewById(R.id.tv_quan_buy));
        Intent sub = nextStarted(d);
        assertEquals(SubVoucherOrderAcitvity.class.getName(), sub.getComponent().getClassName());
        // The same order intent is reused for both passes; putExtra replaces the tag, so the
        // passes differ only in "券" and "团".
        for (String tag : new String[]{"券", "团"}) {
            sub.putExtra("tag", tag);
            SubVoucherOrderAcitvity v = open(SubVoucherOrderAcitvity.class, sub);
            TestBackend.await(() -> text(v, R.id.tv_coursename).length() > 0);
            assertEquals("100元代金券", text(v, R.id.tv_coursename));
            click(v.findViewById(R.id.flBuy));
            Intent pay = awaitStarted(v);
            // Both kinds reach payment with the same "Voucher" tag; only the stored orderType
            // tells them apart, 2 for a voucher and 4 for a group-buy.
            assertEquals("Voucher", pay.getStringExtra("tag"));
            OrderCourse o = (OrderCourse) pay.getSerializableExtra("orderNo");
            assertEquals(tag.equals("券") ? 2 : 4, stored(backend, o.getOrderNo()).get("orderType").getAsInt());
            assertEquals(8, o.getStatus());
        }
    }

    /** A voucher that does not load: its share opens nothing. */
    @Test
    public void shareOnAVoucherThatDoesNotLoadOpensNothing() {
        // No login here; coupon 999 gets no details from the backend.
        VoucherDetailActivity d = open(VoucherDetailActivity.class, intent(VoucherDetailActivity.class, "CouponId", "999", "storeId", "1", "storeName", "", "title", "抵用券详情"));
        click(d.findViewById(R.id.ll_title_right));
        // A null latest dialog means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signUpForAFreeEvent() {
        // The user is kept so its id can list its event orders afterwards.
        User u = login(backend, "13700000051");
        // IsCharge "0" takes the free path, which ends in a toast and a closed screen instead of a
        // payment screen.
        SubEventOrderAcitvity a = open(SubEventOrderAcitvity.class, intent(SubEventOrderAcitvity.class, "eventId", "1", "IsCharge", "0"));
        TestBackend.await(() -> text(a, R.id.tv_date).length() > 0);
        assertEquals("2099-05-20", text(a, R.id.tv_date));
        ((android.widget.TextView) a.findViewById(R.id.edt_name)).setText("乐乐");
        ((android.widget.TextView) a.findViewById(R.id.tv_birthday)).setText("2021-03-01");
        ((android.widget.TextView) a.findViewById(R.id.edt_numb)).setText("2");
        click(a.findViewById(R.id.fl_yes));
        TestBackend.await(a::isFinishing);
        assertEquals("活动报名成功", ShadowToast.getTextOfLatestToast());
        // Lists this user's orders of type 3 and takes the first one to check the sign-up that was
        // just made.
        com.google.gson.JsonObject o = post(backend, "/order/list.json", "userId", "" + u.getId(), "orderType", "3").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(3, o.get("status").getAsInt());
        // The stored round joins the event date with its time slot.
        assertEquals("2099-05-20 09:00-12:00", o.get("eventRonda").getAsString());
        assertEquals(2, o.get("quantity").getAsInt());
    }

    /** An event the server does not know: its message shows and the form stays empty. */
    @Test
    public void unknownEventShowsTheServersMessage() {
        login(backend, "13700000251");
        SubEventOrderAcitvity a = open(SubEventOrderAcitvity.class, intent(SubEventOrderAcitvity.class, "eventId", "999", "IsCharge", "0"));
        // The screen shows the server's own message for an unknown event, and the date field stays
        // empty because nothing loaded.
        TestBackend.await(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(a, R.id.tv_date));
    }

    @Test
    public void registerForAChargedEventPicksAPriceAndGoesToPayment() {
        login(backend, "13700000151");
        // IsCharge "1" takes the charged path, which needs a price chosen and then goes to
        // payment.
        SubEventOrderAcitvity a = open(SubEventOrderAcitvity.class, intent(SubEventOrderAcitvity.class, "eventId", "2", "IsCharge", "1"));
        TestBackend.await(() -> text(a, R.id.tv_time).length() > 0);
        ((android.widget.TextView) a.findViewById(R.id.edt_name)).setText("乐乐");
        ((android.widget.TextView) a.findViewById(R.id.tv_birthday)).setText("2021-03-01");
        click(a.findViewById(R.id.ll_price));
        // Moves the main looper 300 ms on, so the price dialog opened by the click exists before
        // the latest dialog is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        android.app.Dialog prices = ShadowDialog.getLatestDialog();
        ((ListView) prices.findViewById(R.id.lv_redpackage)).performItemClick(null, 1, 1);
        click(prices.findViewById(R.id.item_popupwindows_cancel));
        assertEquals("￥80", text(a, R.id.tv_price));
        click(a.findViewById(R.id.flBuy));
        Intent pay = awaitStarted(a);
        assertEquals("Event", pay.getStringExtra("tag"));
        OrderCourse o = (OrderCourse) pay.getSerializableExtra("orderNo");
        // A charged event order is stored at status 8, as is a course paid in full, and carries
        // 80.0 as its actual amount.
        assertEquals(8, stored(backend, o.getOrderNo()).get("status").getAsInt());
        assertEquals("80.0", o.getActualAmount());
    }
}
