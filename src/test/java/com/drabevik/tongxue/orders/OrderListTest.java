/*
 * Tests the "my orders" list, an order's detail screen and the reason screen that both cancel and
 * refund go through, against the local backend. Orders are created for a freshly logged-in user
 * and then driven through the screens. Each cancel or refund goes through confirmReason, which
 * opens the reason screen for one order, ticks the first reason and confirms. The reason screen
 * closes when the backend accepts and shows a toast when it refuses. Results are checked on
 * screen, in toasts, and in the order status the backend stored.
 */
package com.drabevik.tongxue.orders;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.adapter.OrderAllListAdapter;
import com.drabevik.tongxue.ui.user.CourseOrderActivity;
import com.drabevik.tongxue.ui.user.HomeOrderFailureCauseActivity;
import com.drabevik.tongxue.ui.user.OrderDetailActivity;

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

/** J55–J57: my orders by type, an order's detail, cancel and refund with a reason. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        // Started before each test; the orders and the assertions both use this server.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The first row on the screen, once the orders have arrived (the footer row shows before them). */
    private View firstRow(RecyclerView rv) {
        TestBackend.await(() -> !((OrderAllListAdapter) rv.getAdapter()).getDataList().isEmpty() && !TestBackend.rows(rv).isEmpty());
        // The caller gets the top order, laid out on screen.
        return TestBackend.rows(rv).get(0);
    }

    private HomeOrderFailureCauseActivity confirmReason(String orderNo, int reasonType) {
        // Clearing earlier toasts keeps the wait below from ending at once on a toast left by a
        // previous step.
        ShadowToast.reset();
        HomeOrderFailureCauseActivity a = open(HomeOrderFailureCauseActivity.class, intent(HomeOrderFailureCauseActivity.class,
                "orderNo", orderNo, "reasonType", reasonType, "title", "选择原因"));
        ListView reasons = (ListView) a.findViewById(R.id.lv_home_appont_failurecause);
        TestBackend.await(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() > 0);
        // Ticks the first reason; onClick then confirms through its no-argument method rather than
        // a view click.
        reasons.performItemClick(null, 0, 0);
        a.onClick();
        // Accepted requests finish the screen and refused ones leave it open with a toast, so the
        // returned screen can be reused after a refusal.
        TestBackend.await(() -> a.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return a;
    }

    @Test
    public void myCourseOrdersListAndDeleteACancelledOne() {
        User u = login(backend, "13700000055");
        // A course order and a voucher order are made, but the course tab (tag 1) lists only the
        // course one, hence a size of 1.
        OrderCourse o = courseOrder(u, false);
        voucherOrder(u);
        CourseOrderActivity a = open(CourseOrderActivity.class, intent(CourseOrderActivity.class, "tag", 1, "title", "课程"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        View row = firstRow(rv);
        assertEquals(1, ((OrderAllListAdapter) rv.getAdapter()).getDataList().size());
        assertEquals("创意美术春季班", ((TextView) row.findViewById(R.id.tvExpectTimeTitle)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.tv_orderstuta)).getText().toString());
        // reasonType 1 cancels the order, and comeBack returns to the list so it can show the new
        // state.
        confirmReason(o.getOrderNo(), 1);
        comeBack(a);
        // The wait lasts until the first row offers delete and that button is visible.
        TestBackend.await(() -> {
            View r = firstRow(rv);
            return "删除订单".equals(((TextView) r.findViewById(R.id.tv_adviserStatus)).getText().toString()) && r.findViewById(R.id.tv_adviserStatus).getVisibility() == View.VISIBLE;
        });
        click(firstRow(rv).findViewById(R.id.tv_adviserStatus));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        TestBackend.await(() -> "删除订单成功".equals(ShadowToast.getTextOfLatestToast()));
        // After deletion the backend's detail call answers with its not-found message.
        assertEquals("订单不存在", post(backend, "/order/detail.json", "orderNo", o.getOrderNo()).get("msg").getAsString());
    }

    @Test
    public void orderDetailShowsTheStatusAndCancelMovesIt() {
        User u = login(backend, "13700000056");
        OrderCourse o = courseOrder(u, true);
        OrderDetailActivity d = open(OrderDetailActivity.class, intent(OrderDetailActivity.class, "orderNo", o.getOrderNo()));
        TestBackend.await(() -> "待付定金".equals(text(d, R.id.tv_wait_for)));
        // Everything but digits is stripped from the shown order number before it is compared with
        // the order's own number.
        assertEquals(o.getOrderNo(), text(d, R.id.tv_orderno).replaceAll("[^0-9]", ""));
        click(d.findViewById(R.id.fl_cancel_order));
        // Cancel only starts the reason screen; the test then opens that screen itself with the
        // same order.
        assertEquals(HomeOrderFailureCauseActivity.class.getName(), nextStarted(d).getComponent().getClassName());
        confirmReason(o.getOrderNo(), 1);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // A cancelled order is stored at status 5.
        assertEquals(5, stored(backend, o.getOrderNo()).get("status").getAsInt());
    }

    @Test
    public void refundOnlyAPaidOrderAndCancelOnlyAnUnpaidOne() {
        User u = login(backend, "13700000057");
        OrderCourse o = voucherOrder(u);
        // reasonType 2 asks for a refund, which the backend refuses while the voucher order is
        // unpaid.
        confirmReason(o.getOrderNo(), 2);
        assertEquals("申请退款失败", ShadowToast.getTextOfLatestToast());
        // Marks the order paid on the backend; from here cancel is refused and refund is allowed.
        providerPaid(backend, o.getOrderNo());
        HomeOrderFailureCauseActivity refused = confirmReason(o.getOrderNo(), 1);
        assertEquals("订单取消失败", ShadowToast.getTextOfLatestToast());
        // the reason unchecked on the screen that stays, a second confirm asks for one
        ((ListView) refused.findViewById(R.id.lv_home_appont_failurecause)).performItemClick(null, 0, 0);
        ShadowToast.reset();
        // The order stays paid at status 3 after the refused cancel and the empty confirm.
        refused.onClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        assertEquals(3, stored(backend, o.getOrderNo()).get("status").getAsInt());
        confirmReason(o.getOrderNo(), 2);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        // The accepted refund moves the stored order to status 6.
        assertEquals(6, stored(backend, o.getOrderNo()).get("status").getAsInt());
    }
}
