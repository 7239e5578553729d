/*
 * Runs the store screens in Robolectric against TestBackend and checks what they show and what
 * they send back to it. setUp saves user id 1, a fixed position and city 1, then fills the local
 * area, category, age and sort tables from the backend's own init and region answers, so the
 * filter panels have rows before any screen opens. Each test opens screens with start(), taps
 * through click(), and waits with TestBackend.await or awaitTexts, reading the screen with
 * screen(), find() and pick(). Two EventBus counters tell a test when a store-list or own-review
 * answer has arrived. Tests that need a logged-out user save a null user before opening any
 * screen.
 */
package com.drabevik.tongxue.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.model.db.CategoryGroupDao;
import com.drabevik.tongxue.model.db.DatabaseManager;
import com.drabevik.tongxue.model.db.ListSortTypeDao;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.main.AreaRegionResponse;
import com.drabevik.tongxue.model.main.InitResponse;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.base.MapNavActivity;
import com.drabevik.tongxue.ui.store.ActivityOfStoreListActivity;
import com.drabevik.tongxue.ui.store.CommentOfStoreListActivity;
import com.drabevik.tongxue.ui.store.CouponWebActivity;
import com.drabevik.tongxue.ui.store.CouponsDetailActivity;
import com.drabevik.tongxue.ui.store.CourseOfStoreListActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.store.StoreListActivity;
import com.drabevik.tongxue.ui.store.StoreListFragment;
import com.drabevik.tongxue.ui.store.StoreMapListActivity;
import com.drabevik.tongxue.ui.store.StoreSearchActivity;
import com.drabevik.tongxue.ui.user.CallLogListActivity;
import com.drabevik.tongxue.ui.user.CollectActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store jobs J16-J18, J26-J30, J32, J34-J38 from their entries against the backend stand-in, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * The same point is saved as the user's position in setUp and passed as latitude and longitude
     * extras, so the list screens and saved settings agree.
     */
    private static final double LAT = 31.1951, LNG = 121.4411;
    /**
     * Counted by the two onEvent handlers. JUnit builds a new instance for each test, so both
     * start at 0 in every test. Tests compare them against a value taken earlier to tell whether a
     * request was answered.
     */
    private int storeListEvents, ownReviewAnswers;

    @Before
    public void setUp() throws Exception {
        // Must run first: SPUtil saves and every call() below go through the backend started here.
        TestBackend.start();
        // Id 1 is the userId that later backend checks pass as "1".
        SPUtil.saveUser(app(), new Gson().fromJson("{\"id\":1,\"nickname\":\"小明妈妈\",\"username\":\"13800000001\"}", User.class));
        SPUtil.saveLatitude(app(), "" + LAT);
        SPUtil.saveLongitude(app(), "" + LNG);
        // areaId 1 matches the cityId used for the region fetch and the cityId extras below.
        SPUtil.saveCity(app(), new Gson().fromJson("{\"areaId\":1,\"name\":\"上海\"}", Area.class));
        // the local filter tables, as the app's init and region fetch fill them
        InitResponse init = new Gson().fromJson(call("/common/init.json").toString(), InitResponse.class);
        new AreaDao().saveOrUpdate(init.getCitys());
        // Regions are saved after the cities and for city 1 only, which gives the area panel its
        // districts such as 浦东新区.
        new AreaDao().saveOrUpdate(new Gson().fromJson(call("/common/findRegions.json", "cityId", "1").toString(), AreaRegionResponse.class).getRegions());
        new CategoryDao().saveOrUpdate(init.getCategorys());
        new CategoryGroupDao().saveOrUpdate(init.getCatGroups());
        new AgeGroupDao().saveOrUpdate(init.getAgeGroups());
        new ListSortTypeDao().saveOrUpdate(init.getSorts());
        // Registered here and unregistered in tearDown, so this instance stops receiving events
        // once its test ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The de.greenrobot EventBus finds handlers by the public method name onEvent and the event's
     * parameter type.
     */
    public void onEvent(StoreModelImpl.StoreListEvent e) { storeListEvents++; }

    public void onEvent(StoreModelImpl.StoreCommentEvent e) { ownReviewAnswers++; }

    // ---------------------------------------------------------------- J16 list, its filters and paging

    @Test
    public void storeListFiltersReachTheRequestAndPagingStopsAtAShortPage() {
        // catIds is the text "null", not a null extra.
        Activity a = start(new Intent(app(), StoreListActivity.class).putExtra("cityId", 1L).putExtra("latitude", LAT)
                .putExtra("longitude", LNG).putExtra("catIds", "null").putExtra("title", "早教托班"));
        TestBackend.awaitTexts(a, "小画家美术馆", "浪花游泳俱乐部", "彩虹英语");
        assertFalse(screen(a).contains("少年篮球营"));
        // 3 stores < 20: the short first page ends the list: no footer, scrolling asks for nothing more
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The adapter holds one row more than the stores, the footer at position 3: 4 items minus
        // 1 gives the 3 stores.
        assertEquals(3, rv.getAdapter().getItemCount() - 1);
        assertEquals(View.GONE, rv.getLayoutManager().findViewByPosition(3).getVisibility());
        int before = storeListEvents;
        // Scrolling 2000 px takes the list past its end; with the footer gone, no load-more
        // request may be sent.
        rv.scrollBy(0, 2000);
        // A condition that is at once true only lets queued work run once before the count is
        // compared.
        TestBackend.await(() -> true);
        assertEquals(before, storeListEvents);
        // a page past the end comes back empty: the rows stay and the list is marked ended
        StoreListFragment f = (StoreListFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Asks for page 2 straight from the presenter, whatever the footer shows, and waits for
        // exactly one more list answer.
        f.getPresenter().onLoadMore(2);
        TestBackend.await(() -> storeListEvents == before + 1);
        screen(a);
        assertEquals(3, rv.getAdapter().getItemCount() - 1);
        assertEquals(View.GONE, rv.getLayoutManager().findViewByPosition(3).getVisibility());

        // area: 浦东新区 → 全部
        click(a.findViewById(R.id.llSearchArea));
        // The area panel has two levels: a district first, then a row under it.
        click(pick(a, "浦东新区"));
        click(pick(a, "全部"));
        TestBackend.awaitTexts(a, "浪花游泳俱乐部");
        assertFalse(screen(a).contains("小画家美术馆"));
        // area back to 附近/全部, then age 0-3岁 and category 艺术 → 音乐
        click(a.findViewById(R.id.llSearchArea));
        // 附近 and 全部 clear the district filter, so all three stores must come back.
        click(pick(a, "附近"));
        click(pick(a, "全部"));
        TestBackend.awaitTexts(a, "小画家美术馆", "彩虹英语", "浪花游泳俱乐部");
        click(a.findViewById(R.id.llSearchAge));
        // The age filter keeps only two stores and drops 浪花游泳俱乐部, so filters reach the request one
        // at a time.
        click(pick(a, "0-3岁"));
        TestBackend.awaitTexts(a, "小画家美术馆", "彩虹英语");
        assertFalse(screen(a).contains("浪花游泳俱乐部"));
        click(a.findViewById(R.id.llSearchCategory));
        click(pick(a, "艺术"));
        click(pick(a, "音乐"));
        TestBackend.awaitTexts(a, "彩虹英语");
        assertFalse(screen(a).contains("小画家美术馆"));

        // Home's 兴趣培养 button shows the interest groups (5th to 15th) in its category panel
        Activity b = start(new Intent(app(), StoreListActivity.class).putExtra("cityId", 1L).putExtra("catIds", "null").putExtra("title", "兴趣培养"));
        // A second list opened without a position, for the panel check only.
        click(b.findViewById(R.id.llSearchCategory));
        click(pick(b, "舞蹈"));
        assertFalse(screen(b).contains("艺术"));
    }

    /** A new user, not logged in, on the first launch (the bundled catalogue): Home's 早教托班 and 兴趣培养 list stores with their panels. */
    @Test
    public void newUserBrowsesHomeCategoriesLoggedOut() {
        // A null user is the logged-out state for the rest of this test.
        SPUtil.saveUser(app(), null);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Empties the category, group, age and sort tables so MainActivity has to fill them again
        // itself, as on a first launch.
        for (String t : new String[]{CategoryDao.T_NAME, CategoryGroupDao.T_NAME, AgeGroupDao.T_NAME, ListSortTypeDao.T_NAME}) db.delete(t, null, null);
        // Each openDatabase is paired with closeDatabase.
        DatabaseManager.getInstance().closeDatabase();
        Activity main = start(new Intent(app(), MainActivity.class));
        // At least 3 sort rows means MainActivity's fetch has reached the database.
        TestBackend.await(() -> new ListSortTypeDao().findAll().size() >= 3);
        click(main.findViewById(R.id.tvZjtb));
        // Opens the screen that the 早教托班 tap asked for.
        Activity a = start(shadowOf(main).getNextStartedActivity());
        TestBackend.awaitTexts(a, "彩虹英语");
        click(a.findViewById(R.id.llSearchCategory));
        // The result is not tapped: pick only waits for the row and fails if the panel lacks 运动.
        pick(a, "运动");
        click(main.findViewById(R.id.tvXqpy));
        Activity b = start(shadowOf(main).getNextStartedActivity());
        TestBackend.awaitTexts(b, "小画家美术馆", "浪花游泳俱乐部", "彩虹英语");
        click(b.findViewById(R.id.llSearchCategory));
        pick(b, "舞蹈");
        // 评分最高 puts the best-rated first, 离我最近 the nearest to Home's fix (the stand-in's default, 人民广场)
        click(b.findViewById(R.id.llSearchSort));
        click(pick(b, "评分最高"));
        // awaitOrder retries until the reordered list stands on the screen in this order.
        awaitOrder(b, "小画家美术馆", "浪花游泳俱乐部", "彩虹英语");
        click(b.findViewById(R.id.llSearchSort));
        click(pick(b, "离我最近"));
        awaitOrder(b, "浪花游泳俱乐部", "小画家美术馆", "彩虹英语");
    }

    // ---------------------------------------------------------------- J17, J18 map and keyword search

    @Test
    public void mapListShowsTheStoresAroundMe() {
        // as Home's 5公里内机构 opens it (km in metres); the screen searches around the map stand-in's fix (人民广场), where
        // only 浪花游泳俱乐部 is within 5 km (小画家美术馆 5.3 km, 彩虹英语 5.9 km): its card, with the drive time from the route search
        Activity a = start(new Intent(app(), StoreMapListActivity.class).putExtra("cityId", 1L).putExtra("latitude", LAT)
                .putExtra("longitude", LNG).putExtra("km", "5000"));
        // A single result card with a drive time in minutes.
        TestBackend.awaitTexts(a, "找到1家机构", "浪花游泳俱乐部", "分钟");
    }

    /** Logged out, the map list's 切换地址 opens the address picker. */
    @Test
    public void mapListSwitchesAddressLoggedOut() {
        SPUtil.saveUser(app(), null);
        Activity a = start(new Intent(app(), StoreMapListActivity.class).putExtra("cityId", 1L).putExtra("latitude", LAT)
                .putExtra("longitude", LNG).putExtra("km", "5000"));
        // Works without a logged-in user.
        click(a.findViewById(R.id.llSwitchAddress));
        Activity sw = start(shadowOf(a).getNextStartedActivity());
        // The address list has at least one row once the picker has loaded.
        TestBackend.await(() -> ((RecyclerView) sw.findViewById(R.id.rvAddress)).getChildCount() > 0);
    }

    @Test
    public void keywordSearchListsMatchingStores() {
        Activity a = start(new Intent(app(), StoreSearchActivity.class));
        EditText edt = a.findViewById(R.id.edtKeyword);
        edt.setText("英语");
        // Sends the keyboard's search action, which starts the search as the search key would.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.awaitTexts(a, "彩虹英语");
        assertFalse(screen(a).contains("浪花游泳俱乐部"));

        // logged out, the search finds the stores too
        SPUtil.saveUser(app(), null);
        // A fresh screen after logging out, so nothing from the first search carries over.
        Activity b = start(new Intent(app(), StoreSearchActivity.class));
        EditText edt2 = b.findViewById(R.id.edtKeyword);
        edt2.setText("英语");
        edt2.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.awaitTexts(b, "彩虹英语");
    }

    // ---------------------------------------------------------------- J26, J27, J28 detail, collect, collections

    @Test
    public void storeDetailShowsItsParts() {
        Activity a = start(detail(1));
        // Name, course, coupon and review each come from separate parts of the detail screen.
        TestBackend.awaitTexts(a, "小画家美术馆", "创意美术春季班", "100元代金券", "老师很耐心，环境干净。");
    }

    @Test
    public void collectTogglesAndTheCollectionListFollows() throws Exception {
        // Store 3 is 彩虹英语; its course 自然拼读 shows the detail has loaded.
        Activity d = start(detail(3));
        TestBackend.awaitTexts(d, "自然拼读");
        // TestBackend.shown finds the shown view with this text.
        click(TestBackend.shown(d, "收藏"));
        TestBackend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Activity c = start(new Intent(app(), CollectActivity.class));
        TestBackend.awaitTexts(c, "彩虹英语");

        // long-press in the collection cancels it, and the list follows
        View row = row(c, "彩虹英语");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The long press is sent to the RecyclerView's direct child, which the while loop above
        // reaches by climbing from the text view.
        row.performLongClick();
        // The confirm button of the dialog the long press opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        TestBackend.await(() -> !screen(c).contains("彩虹英语"));
        // The server's count must be 0 as well, not only the screen.
        assertEquals("0", call("/user/myCollect.json", "userId", "1", "collectType", "1").get("storeCount").getAsString());

        // collected again from the detail, then un-collected there: the detail's heart toggles
        click(TestBackend.shown(d, "收藏"));
        // Taps the first detail screen again; its heart still shows not collected, so this tap
        // collects.
        TestBackend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new detail screen reads the collected state from the server, so its first tap must
        // cancel the collection.
        Activity d2 = start(detail(3));
        TestBackend.awaitTexts(d2, "自然拼读");
        click(TestBackend.shown(d2, "收藏"));
        TestBackend.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", call("/user/myCollect.json", "userId", "1", "collectType", "1").get("storeCount").getAsString());
    }

    /** J27: the heart keeps what the user set when the detail comes back from the background. */
    @Test
    public void collectStateStaysWhenTheDetailComesBack() {
        // Kept as a controller so the test can take the same screen through the background and
        // back.
        ActivityController<StoreDetailActivity> c = TestBackend.opened(Robolectric.buildActivity(StoreDetailActivity.class, detail(3)).setup());
        TestBackend.awaitTexts(c.get(), "自然拼读");
        click(TestBackend.shown(c.get(), "收藏"));
        TestBackend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The full pause, stop, restart, start and resume sequence, as when the user leaves and
        // returns.
        c.pause().stop().restart().start().resume();
        // ivCollect stays selected after the restart; the next tap must then cancel rather than
        // collect.
        assertTrue(c.get().findViewById(R.id.ivCollect).isSelected());
        click(TestBackend.shown(c.get(), "收藏"));
        TestBackend.await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------------------------------------------------------- J29, J30 call-back and call history

    @Test
    public void freeCallBackIsRecordedAndCalledAgainFromTheHistory() throws Exception {
        Activity d = start(detail(2));
        TestBackend.awaitTexts(d, "浪花游泳俱乐部");
        click(TestBackend.shown(d, "联系机构"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logged in, the number field is filled from the saved user's username.
        assertEquals("13800000001", ((EditText) dialog.findViewById(R.id.etPhoneNum)).getText().toString());
        // Confirms the call-back request with the prefilled number.
        click(TestBackend.shown(dialog, "确定"));
        TestBackend.await(() -> "转接成功，请留意一下来电哦".equals(ShadowToast.getTextOfLatestToast()));
        // Counted after the first call-back, so the call from the history must add exactly one.
        int logs = calllogs();

        Activity a = start(new Intent(app(), CallLogListActivity.class));
        TestBackend.awaitTexts(a, "浪花游泳俱乐部");
        click(row(a, "浪花游泳俱乐部"));
        // The history row asks for confirmation before calling again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        TestBackend.await(() -> calllogs() == logs + 1);
    }

    /** Logged out, 联系机构 asks for a number: the field is empty, and left empty the call-back is refused. */
    @Test
    public void callBackWithoutANumberFails() {
        SPUtil.saveUser(app(), null);
        Activity d = start(detail(2));
        click(TestBackend.shown(d, "联系机构"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Without a user the field starts empty.
        assertEquals("", ((EditText) dialog.findViewById(R.id.etPhoneNum)).getText().toString());
        click(TestBackend.shown(dialog, "确定"));
        // Read at once without waiting: the refusal is a toast shown before any request.
        assertEquals("请输入您的手机号哦~", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- J32 navigation, J34-J36 a store's events, courses, reviews

    @Test
    public void mapNavShowsThePlace() {
        // The map screen gets its place only from these extras.
        Activity a = start(new Intent(app(), MapNavActivity.class).putExtra("latitude", 31.2005).putExtra("longitude", 121.4432)
                .putExtra("title", "小画家美术馆").putExtra("address", "漕溪北路88号"));
        TestBackend.awaitTexts(a, "漕溪北路88号");
    }

    @Test
    public void allEventsCoursesAndReviewsOfAStore() {
        // Each list screen is opened with only the store id; its rows come from the backend.
        TestBackend.awaitTexts(start(new Intent(app(), ActivityOfStoreListActivity.class).putExtra("storeId", "1")), "亲子自然探索日");
        TestBackend.awaitTexts(start(new Intent(app(), CourseOfStoreListActivity.class).putExtra("storeId", "1")), "创意美术春季班", "国画入门");
        // The count and rating extras feed the header, the rows come from the backend.
        TestBackend.awaitTexts(start(new Intent(app(), CommentOfStoreListActivity.class).putExtra("storeId", "1").putExtra("commentCount", 1)
                .putExtra("totalRb", 5f)), "1人评价", "王老师", "老师很耐心，环境干净。");
    }

    // ---------------------------------------------------------------- J37 review with photos

    @Test
    public void reviewWithPhotosIsKeptAndAPhotoCanBeDeleted() throws Exception {
        // Opened by class name; storeId 4 is the store reviewed below, and the copy below
        // overrides it with 2.
        Intent i = new Intent().setClassName(app(), "com.drabevik.tongxue.ui.store.CommentStoreActivity").putExtra("storeId", "4");
        // user 1 has not reviewed store 2 (user 2 has reviewed store 1): that screen opens empty
        Activity other = start(new Intent(i).putExtra("storeId", "2"));
        // One own-review answer means the store 2 screen has asked for the user's existing review
        // and been told there is none.
        TestBackend.await(() -> ownReviewAnswers == 1);
        assertEquals("", ((EditText) other.findViewById(R.id.edtContent)).getText().toString());
        Activity a = start(i);
        // Submitting with no rating is refused before anything is sent.
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("请为机构打分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) a.findViewById(R.id.rbStars)).setRating(4);
        ((EditText) a.findViewById(R.id.edtContent)).setText("教练很专业");
        // A real 20 by 20 PNG in the cache directory, so the picked path points to a readable
        // image.
        File photo = new File(app().getCacheDir(), "p.png");
        try (FileOutputStream o = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        // Starts the image picker; the test answers it with the started intent and an "images"
        // list holding the one path.
        click(a.findViewById(R.id.tvAddPic));
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
        click(a.findViewById(R.id.tvSubmit));
        // Submitting finishes the screen only once the review has been sent.
        TestBackend.await(a::isFinishing);
        // The server keeps the text and one image for user 1 and store 4.
        JsonObject c = call("/comment/getComment.json", "storeId", "4", "userId", "1").getAsJsonObject("comment");
        assertEquals("教练很专业", c.get("content").getAsString());
        assertEquals(1, c.getAsJsonArray("images").size());

        // editing shows the kept review; deleting its photo removes it on the server
        Activity e = start(i);
        // Opening the same intent again loads the saved review for editing.
        TestBackend.awaitTexts(e, "教练很专业");
        ViewGroup images = e.findViewById(R.id.llImages);
        // The delete control is found by its "delete" tag inside the first image view.
        click(images.getChildAt(0).findViewWithTag("delete"));
        // The image view is removed only after the server answers, which the check below confirms.
        TestBackend.await(() -> images.getChildCount() == 0);
        assertEquals(0, call("/comment/getComment.json", "storeId", "4", "userId", "1").getAsJsonObject("comment").getAsJsonArray("images").size());
    }

    // ---------------------------------------------------------------- J38 coupons

    @Test
    public void couponPageAndTheOrphanCouponDetail() throws Exception {
        // The first coupon of store 1 as the backend lists it, turned into a Coupon so the web
        // page gets the same object.
        Coupon coupon = new Gson().fromJson(call("/store/showCoupons.json", "storeId", "1").getAsJsonArray("coupons").get(0), Coupon.class);
        Activity w = start(new Intent(app(), CouponWebActivity.class).putExtra("coupon", coupon));
        TestBackend.awaitTexts(w, "100元代金券");
        Store store = new Store();
        store.setId(1);
        store.setStoreName("小画家美术馆");
        // A Store with only id and name: the coupon detail loads the coupons by that id.
        Activity d = start(new Intent(app(), CouponsDetailActivity.class).putExtra("store", store));
        TestBackend.awaitTexts(d, "100元代金券");
    }

    // ---------------------------------------------------------------- helpers

    private static android.app.Application app() {
        // The Robolectric application that every screen and SPUtil call uses.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Only the id is set; the detail screen loads everything else itself.
     */
    private static Intent detail(int storeId) {
        Store store = new Store();
        store.setId(storeId);
        return new Intent(app(), StoreDetailActivity.class).putExtra("store", store);
    }

    private static int calllogs() throws Exception {
        // The number of call-back records the server holds for the logged-in username.
        return call("/user/listCalllog.json", "username", "13800000001").getAsJsonArray("calllogs").size();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The intent must name its component: the class is loaded from that name and the
            // activity is built with setup, which creates, starts and resumes it.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an unchecked error.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every path is sent under "/v2", with the strings taken as key, value pairs.
     */
    static JsonObject call(String path, String... kv) throws Exception {
        return TestBackend.call("/v2" + path, kv);
    }

    /** Taps the view; the looper then runs what the tap posted (ButterKnife re-enables its clicks that way). */
    private static void click(View v) {
        // Fails with a clear message when a lookup returned no view.
        assertTrue("view not shown", v != null);
        // TestBackend.tap runs the click and then the looper.
        TestBackend.tap(v);
    }

    /** The clickable view (a list row or the view itself) that shows the text. */
    private static View row(Activity a, String text) {
        // Waits until both TestBackend.seek and find report the text, so the climb below starts
        // from a shown text view.
        TestBackend.await(() -> TestBackend.seek(a.getWindow().getDecorView(), text) && find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        while (v.getParent() instanceof View && !v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Climbs until a view with a click listener or a direct RecyclerView child is reached,
        // whichever comes first.
        return v;
    }

    /** Waits until the texts stand on the screen in this order. */
    private static void awaitOrder(Activity a, String... texts) {
        // The screen text is read again on each try until the order holds.
        TestBackend.await(() -> {
            String s = screen(a);
            // Each text must appear, and no later than the next one. Example: texts A, B in "B A":
            // indexOf(A) is 2, indexOf(B) is 0, 2 > 0, so false and await tries again. If B is
            // missing, indexOf(B) is -1 and the check also fails. A single text passes at once.
            for (int i = 1; i < texts.length; i++) if (s.indexOf(texts[i - 1]) < 0 || s.indexOf(texts[i - 1]) > s.indexOf(texts[i])) return false;
            return true;
        });
    }

    /** A row of the open filter panel. */
    private static View pick(Activity a, String text) {
        // The container that holds whichever filter panel is open.
        View panel = a.findViewById(R.id.flSearchOptContainer);
        try {
            TestBackend.await(() -> TestBackend.seek(panel, text) && find(panel, text) != null);
        } catch (AssertionError e) {
            // Rethrown with the panel's text, so a failure shows which rows it did have.
            throw new AssertionError("panel lacks " + text + ":\n" + TestBackend.screenText(panel));
        }
        View v = find(panel, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returns the RecyclerView's direct child, the row that takes the tap, found by climbing
        // from the text.
        return v;
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The whole text must match exactly; a view that only contains it does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            // Depth first in child order, so the first match in that order wins.
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static String screen(Activity a) {
        // All text on the activity's window, as TestBackend collects it.
        return TestBackend.screenText(a.getWindow().getDecorView());
    }
}
