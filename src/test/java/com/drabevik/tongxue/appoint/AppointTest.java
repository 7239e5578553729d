/*
 * Robolectric tests of the appointment flows against a new BackendServer per test: booking a trial
 * class from a store, signing up for events, listing appointments and events, and reporting a
 * deal. Each test first makes a logged-in parent with AppointScreens.parent. It then drives
 * screens by opening activities with hand-built or captured intents and checks toasts, started
 * activities and EventBus events. The Heard subscriber collects model events so tests can wait on
 * server replies. tearDown closes every activity and clears sticky events, so navigation events
 * posted in one test cannot reach the next.
 */
package com.drabevik.tongxue.appoint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.AppointFragment;
import com.drabevik.tongxue.ui.adapter.AppointAdapter;
import com.drabevik.tongxue.ui.appoint.SubmitAppointActivity;
import com.drabevik.tongxue.ui.appoint.SubmitAppointSuccActivity;
import com.drabevik.tongxue.ui.appoint.SubmitEventActivity;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.appoint.ToMyAppointEvent;
import com.drabevik.tongxue.ui.store.BillCouponActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.user.AppointActivity;
import com.drabevik.tongxue.ui.user.AppointDetailsActivity;
import com.drabevik.tongxue.ui.user.EventActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static com.drabevik.tongxue.appoint.AppointScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppointTest {
    /**
     * Started anew before each test; the tests rely on its store, course, event and coupon data,
     * such as store 1 and events 1 and 2.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
        // Sticky events such as ToMyAppointEvent outlive the activities, so they are cleared here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Records the model and navigation events the tests wait on; the volatile fields let the
     * polling in TestBackend.await see the handlers' writes. Callers register it through listen
     * and unregister it when done.
     */
    public static class Heard {
        volatile List<Appoint> appoints;
        volatile boolean booked, signedUp, home;

        public void onEvent(AppointModelImpl.AppointListEvent e) {
            appoints = e.getAppoints();
        }

        public void onEvent(AppointModelImpl.AppointEvent e) {
            booked = true;
        }

        public void onEvent(AppointModelImpl.InsertEventEvent e) {
            signedUp = true;
        }

        public void onEvent(ToHomeEvent e) {
            home = true;
        }
    }

    private Heard listen() {
        Heard h = new Heard();
        EventBus.getDefault().register(h);
        return h;
    }

    /**
     * Opens the booking form for store 1 and course 1 directly, without the store detail screen;
     * both ids go in as strings.
     */
    private static SubmitAppointActivity bookingForm() {
        return open(SubmitAppointActivity.class, intent(SubmitAppointActivity.class).putExtra("storeId", "1").putExtra("courseId", "1"));
    }

    /** Books course 1 of store 1 through the app's model, as the booking form does, for the list tests. */
    private void booked(User u) {
        Heard h = listen();
        // The user id becomes a string by concatenation; the child values match the ones parent
        // saved, and the time slot reappears in the list tests.
        new AppointModelImpl(RuntimeEnvironment.getApplication()).appoint("" + u.getId(), "1", "1", "乐乐", "2021-03-01", "周六上午", "f", "");
        // Blocks until the AppointEvent sets booked; only then does the booking exist for the list
        // screens.
        TestBackend.await(() -> h.booked);
        EventBus.getDefault().unregister(h);
    }

    /** J41: from a store's detail, the form, filled from the saved child and address, books a trial class the server keeps; the success page's links. */
    @Test
    public void bookTrialClass() {
        User u = parent(backend, "13912341301");
        Store store = new Store();
        store.setId(1);
        // The detail screen gets a Store holding only id 1. Robolectric records started activities
        // instead of launching them, so the form's intent is captured and opened by hand.
        StoreDetailActivity detail = open(StoreDetailActivity.class, intent(StoreDetailActivity.class).putExtra("store", store));
        click(TestBackend.shown(detail, "预约试听"));
        SubmitAppointActivity a = open(SubmitAppointActivity.class, shadowOf(detail).getNextStartedActivity());
        // The form is filled from the child and address that parent stored; gender f shows as 女.
        assertEquals("乐乐", text(a, R.id.edtBabyName));
        assertEquals("女", text(a, R.id.tvBabySex));
        assertEquals("天钥桥路1号", text(a, R.id.tvAppointAddress));
        click(TestBackend.shown(a, "选择试听时间"));
        // Confirms the time picker with its default choice; the slot it shows is kept to compare
        // with the server's record.
        clickInDialog(R.id.tvOk);
        String slot = text(a, R.id.tvAppointTimeFirst);
        click(TestBackend.shown(a, "提交预约"));
        TestBackend.await(a::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SubmitAppointSuccActivity.class.getName(), nextStarted(a));

        Heard h = listen();
        // Fetches page 1 of the user's appointments straight from the model to check what the
        // server kept; the user is new, so exactly one is expected.
        new AppointModelImpl(a).fetchAppoints(u.getId(), 1);
        TestBackend.await(() -> h.appoints != null);
        assertEquals(1, h.appoints.size());
        assertEquals(slot, h.appoints.get(0).getTimeBucket());
        assertEquals("小画家美术馆", h.appoints.get(0).getStore().getStoreName());

        // Opened afresh for each link because each link finishes the page.
        SubmitAppointSuccActivity succ = open(SubmitAppointSuccActivity.class, null);
        click(TestBackend.shown(succ, "我的预约"));
        assertTrue(succ.isFinishing());
        // The my-appointments link is checked by its sticky event, which tearDown removes later.
        assertNotNull(EventBus.getDefault().getStickyEvent(ToMyAppointEvent.class));
        succ = open(SubmitAppointSuccActivity.class, null);
        click(TestBackend.shown(succ, "返回首页"));
        // h is still registered, so it catches the ToHomeEvent posted by the home link.
        assertTrue(succ.isFinishing() && h.home);
        EventBus.getDefault().unregister(h);
    }

    /** Rule of J41/J42: an empty required field shows the form's message and nothing is sent. */
    @Test
    public void emptyRequiredFieldShowsItsMessage() {
        parent(backend, "13912341302");
        SubmitAppointActivity a = bookingForm();
        // The form arrives filled from the saved child, so the name is cleared to reach the first
        // check.
        type(a, R.id.edtBabyName, "");
        click(TestBackend.shown(a, "提交预约"));
        assertEquals("孩子姓名不能为空哦", ShadowToast.getTextOfLatestToast());
        // With the name back, the time slot, which was never picked, gives the second message; the
        // name is checked before the slot.
        type(a, R.id.edtBabyName, "乐乐");
        click(TestBackend.shown(a, "提交预约"));
        assertEquals("试听时间段不能为空", ShadowToast.getTextOfLatestToast());
        // The form stays open after a refused submit.
        assertFalse(a.isFinishing());

        // The event form applies the same empty-name rule.
        SubmitEventActivity e = open(SubmitEventActivity.class, intent(SubmitEventActivity.class).putExtra("eventCat", "1").putExtra("eventCatStoreId", "1"));
        type(e, R.id.edtBabyName, "");
        click(e.findViewById(R.id.flSubmit));
        assertEquals("孩子姓名不能为空哦", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Submits the event form for an event at store 1 unchanged and waits for any toast, success or
     * refusal. The toast is reset first, so an earlier toast cannot end the wait early.
     */
    private SubmitEventActivity signUp(String eventId) {
        SubmitEventActivity e = open(SubmitEventActivity.class, intent(SubmitEventActivity.class).putExtra("eventCat", eventId).putExtra("eventCatStoreId", "1"));
        ShadowToast.reset();
        click(e.findViewById(R.id.flSubmit));
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return e;
    }

    /** J42: from the event's detail, signing up for a free event shows the success page; J48: the sign-up is listed under my events. */
    @Test
    public void signUpForEventAndSeeItInMyEvents() {
        parent(backend, "13912341303");
        EventDetailActivity detail = open(EventDetailActivity.class, intent(EventDetailActivity.class).putExtra("eventCat", "1"));
        // Waits for the detail to load, shown by the event's name.
        TestBackend.await(() -> "亲子自然探索日".equals(text(detail, R.id.tvName)));
        click(detail.findViewById(R.id.flListener));
        // The detail passes store 1 on to the form.
        Intent form = shadowOf(detail).getNextStartedActivity();
        assertEquals("1", form.getStringExtra("eventCatStoreId"));
        SubmitEventActivity e = open(SubmitEventActivity.class, form);
        click(e.findViewById(R.id.flSubmit));
        TestBackend.await(e::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SubmitAppointSuccActivity.class.getName(), nextStarted(e));

        EventActivity events = open(EventActivity.class, null);
        ListView lv = events.findViewById(R.id.lv_event);
        // The list loads asynchronously; the wait is for the adapter to hold exactly the one
        // sign-up.
        TestBackend.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        // The row is built through the adapter rather than taken from the laid-out list, so it
        // exists even before the ListView lays out its children.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("小画家美术馆", text(row, R.id.tvStoreName));
        assertEquals("亲子自然探索日", text(row, R.id.tvExpectTime));
        assertEquals("待接单", text(row, R.id.tv_adviserStatus));
    }

    /** Rules of J42: one sign-up per event, none for an ended event; the server's message is shown. */
    @Test
    public void signUpRefusedTwiceAndForEndedEvent() {
        parent(backend, "13912341304");
        // The first sign-up succeeds; its outcome is checked in the other test.
        signUp("1");
        SubmitEventActivity again = signUp("1");
        assertEquals("您已报名该活动", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Event 2 is one the server refuses as ended.
        signUp("2");
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    /** J42: an event the server does not know leaves its sign-up, map, contact and share doing nothing. */
    @Test
    public void unknownEventDetailControlsDoNothing() {
        parent(backend, "13912341305");
        EventDetailActivity detail = open(EventDetailActivity.class, intent(EventDetailActivity.class).putExtra("eventCat", "999"));
        // Event 999 is unknown to the server; waiting for the timeout toast makes sure the
        // controls are tried only after loading has failed.
        TestBackend.await(() -> "请求超时".equals(ShadowToast.getTextOfLatestToast()));
        for (int id : new int[]{R.id.flListener, R.id.ivAddress, R.id.llContact, R.id.flShare}) click(detail.findViewById(id));
        // One null check covers all four clicks, because an intent started by any of them would be
        // in the queue.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens my appointments and finds the fragment under tag "1"; its RecyclerView holds the list,
     * and a missing fragment fails here with a NullPointerException.
     */
    private RecyclerView appointList() {
        AppointActivity a = open(AppointActivity.class, null);
        AppointFragment f = (AppointFragment) a.getSupportFragmentManager().findFragmentByTag("1");
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** J45: my appointments, recreated by the system, hold one list. */
    @Test
    public void myAppointmentsHoldOneListAfterARecreate() {
        parent(backend, "13912341306");
        // setup drives the activity to resumed; recreate then destroys and rebuilds it, as a
        // configuration change would.
        ActivityController<AppointActivity> c = TestBackend.opened(Robolectric.buildActivity(AppointActivity.class).setup());
        c.recreate();
        // After the rebuild, the fragment manager must hold one fragment, not a restored one plus
        // another added again.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
    }

    /** J45: my appointments are listed with their status; a row opens the detail (J46) and the deal report (J47). */
    @Test
    public void myAppointmentsListedWithStatus() {
        User u = parent(backend, "13912341305");
        booked(u);
        RecyclerView rv = appointList();
        View row = firstRow(rv, R.id.tvStoreName);
        // The adapter's data count is checked as well, so a duplicate row would fail the test.
        assertEquals(1, ((AppointAdapter) rv.getAdapter()).getDataList().size());
        assertEquals("小画家美术馆", text(row, R.id.tvStoreName));
        assertEquals("待接单", text(row, R.id.tv_adviserStatus));
        assertEquals("周六上午", text(row, R.id.tvExpectTime));

        row.findViewById(R.id.rlContent).performClick();
        // Read from the application's shadow, which holds the intent the row's click started.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppointDetailsActivity.class.getName(), detail.getComponent().getClassName());
        row.findViewById(R.id.vGift).performClick();
        Intent bill = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillCouponActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("1", bill.getStringExtra("storeId"));
        // The deal report gets store 1 and the same appointment id that the detail intent carries
        // under id.
        assertEquals(detail.getStringExtra("id"), bill.getStringExtra("appointId"));
    }

    /** J46: one appointment's detail; J47: reporting the deal (price and date) moves it to 交易成功 with the price. */
    @Test
    public void appointmentDetailAndDealReport() {
        User u = parent(backend, "13912341306");
        booked(u);
        // firstRow waits for rlContent, so the click lands on a loaded item and not on a footer.
        firstRow(appointList(), R.id.rlContent).findViewById(R.id.rlContent).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppointDetailsActivity d = open(AppointDetailsActivity.class, detail);
        TestBackend.await(() -> "小画家美术馆".equals(text(d, R.id.tv_storename)));
        assertEquals("创意美术春季班", text(d, R.id.tv_course_name));
        assertEquals("周六上午", text(d, R.id.dutime));
        assertEquals("预约试听", text(d, R.id.tv_type));

        // Opened directly with the extras the row's gift button supplies, as checked in the
        // previous test.
        BillCouponActivity bill = open(BillCouponActivity.class, intent(BillCouponActivity.class)
                .putExtra("storeId", "1").putExtra("appointId", detail.getStringExtra("id")));
        RecyclerView coupons = (RecyclerView) bill.findViewById(R.id.rvCoupon);
        assertEquals("100元代金券", text(firstRow(coupons, R.id.tvName), R.id.tvName));
        // Submitting before any price is typed gives the price message and does not finish the
        // screen.
        click(bill.findViewById(R.id.ibRightOpt));
        assertEquals("请填写下成交价格哦~", ShadowToast.getTextOfLatestToast());
        type(bill, R.id.edtBillPrice, "1200");
        click(bill.findViewById(R.id.tvBillTime));
        // The date picker is confirmed with its default date.
        clickInDialog(R.id.tvDatePickerYes);
        click(bill.findViewById(R.id.ibRightOpt));
        TestBackend.await(bill::isFinishing);

        // Reopening the detail with the same intent makes it load again, now with the reported
        // price.
        AppointDetailsActivity after = open(AppointDetailsActivity.class, detail);
        TestBackend.await(() -> "1200".equals(text(after, R.id.tv_buyPric)));
        assertEquals("交易成功", text(firstRow(appointList(), R.id.tv_adviserStatus), R.id.tv_adviserStatus));
    }
}
