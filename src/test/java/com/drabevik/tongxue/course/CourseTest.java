/*
 * Runs the course, event and strategy screens under Robolectric against a backend server that
 * setUp starts before each test and tearDown closes after it. A typical test logs in through the
 * login screen, opens a screen with TestBackend.open, taps views, and polls with TestBackend.await
 * until the rows or text it expects appear. Lists are read by scanning a RecyclerView and keying
 * each on-screen row's text by adapter position, so texts come back in list order, each row once.
 * When a tap starts another screen, the test reads the started intent from the Robolectric shadow,
 * checks its target and opens that intent itself.
 */
package com.drabevik.tongxue.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.db.SearchCourseHistoryTable;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.strategy.StrategyModelImpl;
import com.drabevik.tongxue.presenter.MainPresenterImpl;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.store.CourseListActivity;
import com.drabevik.tongxue.ui.store.CourseSearchActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.EventListActivity;
import com.drabevik.tongxue.ui.store.EventSearchActivity;
import com.drabevik.tongxue.ui.strategy.NewStaregyDetailActivity;
import com.drabevik.tongxue.ui.strategy.RecommendCourseFragment;
import com.drabevik.tongxue.ui.strategy.RecommendEventFragment;
import com.drabevik.tongxue.ui.strategy.StrategyActivity;
import com.drabevik.tongxue.ui.strategy.StrategyDetailActivity;
import com.drabevik.tongxue.ui.strategy.StrategyRecommendActivity;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import backend.BackendServer;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static com.drabevik.tongxue.TestBackend.open;
import static org.robolectric.Shadows.shadowOf;

/** Course, event and strategy jobs J19-J25, J39, J40, driven through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /**
     * Set in setUp for the current test; login reads the verification code the server issued
     * through codeFor.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the server's starting data.
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test, failed ones included, pairing TestBackend.start in
        // setUp.
        TestBackend.closeAll();
    }

    private static Intent intent(Class<?> c) {
        // Explicit intent on the Robolectric application context, to which tests add the extras a
        // list or detail screen is opened with.
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /**
     * Logs in the way a user does: tapping for a code makes the server hold one for the phone,
     * which is then typed in before tapping login; returns only once the login screen is
     * finishing.
     */
    private void login(String phone) {
        LoginActivity a = open(LoginActivity.class, null);
        ((TextView) a.findViewById(R.id.edtPhone)).setText(phone);
        a.findViewById(R.id.tvGetAuthCode).performClick();
        // The code arrives after the request completes, so reading it earlier would type null into
        // the field.
        TestBackend.await(() -> backend.codeFor(phone) != null);
        ((TextView) a.findViewById(R.id.edtAuthCode)).setText(backend.codeFor(phone));
        a.findViewById(R.id.btnLogin).performClick();
        // Waiting for the finish keeps later steps from running before the login has completed.
        TestBackend.await(a::isFinishing);
    }

    private static void click(View v) {
        TestBackend.tap(v);
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** The texts of the given view in the list's rows once it shows n rows (header and footer rows have none). */
    private static List<String> rows(RecyclerView rv, int n, int id) {
        // Polls until exactly n rows carry the view, then reads once more; a list with a different
        // count never meets the check, so n doubles as an assertion.
        TestBackend.await(() -> texts(rv, id).size() == n);
        return texts(rv, id);
    }

    /** The texts of the view in the rows that come on the screen as the list is scrolled through, a row's once. */
    private static List<String> texts(RecyclerView rv, int id) {
        // Keyed by adapter position, so the map keeps list order and a row met twice while
        // scrolling overwrites its own entry instead of adding one.
        Map<Integer, String> out = new TreeMap<>();
        TestBackend.scan(rv, row -> {
            TextView tv = row.findViewById(id);
            // Rows without the view, such as headers and footers, and views scrolled off the
            // screen are skipped.
            if (tv != null && TestBackend.onScreen(tv)) out.put(rv.getChildAdapterPosition(row), tv.getText().toString());
            // False never matches, so the scan goes on through every row instead of stopping.
            return false;
        });
        return new ArrayList<>(out.values());
    }

    private static View row(RecyclerView rv, String text, int id) {
        // Matches the first row whose view of that id is a TextView showing exactly the text; a
        // view of another type never matches.
        View row = TestBackend.scan(rv, r -> r.findViewById(id) instanceof TextView && text.equals(((TextView) r.findViewById(id)).getText().toString()));
        // Fails at once with the missing text in the message rather than with a
        // NullPointerException at the caller.
        if (row == null) throw new AssertionError("no row " + text);
        return row;
    }

    private static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so each started screen is seen by one call
        // only.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void search(Activity a, String keyword) {
        EditText edt = a.findViewById(R.id.edtKeyword);
        edt.setText(keyword);
        // Fires the keyboard's search action on the box, as pressing the search key would.
        edt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the tasks queued on the main looper so work posted by the search handler is done
        // before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Set<String> set(String... s) {
        // Lets a check compare row texts without regard to the order the server returns them in.
        return new HashSet<>(Arrays.asList(s));
    }

    /** J19: Home's "nearby" opens the city's courses; the age panel (from the local catalog) narrows them. */
    @Test
    public void nearbyCoursesNarrowedByAge() {
        // Fetching the init data first fills the local catalog the age panel reads; the stored
        // version rising above zero marks that the fetch was saved.
        MainPresenterImpl init = new MainPresenterImpl(RuntimeEnvironment.getApplication());
        init.fetchInitData();
        TestBackend.await(() -> SPUtil.getInitDataVersion(RuntimeEnvironment.getApplication()) > 0);
        CourseListActivity a = open(CourseListActivity.class, intent(CourseListActivity.class)
                .putExtra("cityId", 1L).putExtra("latitude", 31.2).putExtra("longitude", 121.44));
        // Compared as a set because the order of the nearby courses is not part of the check.
        assertEquals(set("创意美术春季班", "国画入门", "幼儿游泳启蒙", "自然拼读"), new HashSet<>(rows(list(a), 4, R.id.tvCourseName)));
        click(a.findViewById(R.id.llSearchAge));
        // The age options are drawn into the shared options container, so their list is looked up
        // inside it.
        ViewGroup panel = (ViewGroup) a.findViewById(R.id.flSearchOptContainer);
        RecyclerView ages = panel.findViewById(R.id.rvLevelFirst);
        // The options load after the panel opens, so the test waits for the entry before tapping
        // it.
        TestBackend.await(() -> texts(ages, R.id.tvName).contains("0-3岁"));
        click(row(ages, "0-3岁", R.id.tvName));
        // The pick is written to the age tab's label and narrows the list to a single course.
        assertEquals("0-3岁", ((TextView) a.findViewById(R.id.tvAge)).getText().toString());
        assertEquals(Arrays.asList("自然拼读"), rows(list(a), 1, R.id.tvCourseName));
    }

    /** J20 + J39: a keyword search lists the matching courses; a row opens the course detail, which loads that course. */
    @Test
    public void courseSearchOpensDetail() {
        login("13912341201");
        CourseSearchActivity a = open(CourseSearchActivity.class, null);
        search(a, "游泳");
        // Waits for the one result to be shown; tapping before it is laid out would find no row.
        rows(list(a), 1, R.id.tvCourseName);
        click(row(list(a), "幼儿游泳启蒙", R.id.tvCourseName));
        Intent detail = next(a);
        // The row tap only records the started intent under Robolectric, so the test checks its
        // target and opens it by hand.
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        CourseDetailActivity d = open(CourseDetailActivity.class, detail);
        // The detail loads the course named in the intent; the title appears once that load is
        // done.
        TestBackend.await(() -> "幼儿游泳启蒙".equals(((TextView) d.findViewById(R.id.tvCourseName)).getText().toString()));
    }

    /** J27, J29, J33 on the course detail: its collect, share and call-back controls, tapped on the screen. */
    @Test
    public void courseDetailCollectsSharesAndCallsBack() throws Exception {
        login("13912341208");
        // The course id goes in as a String extra, here course 4.
        CourseDetailActivity d = open(CourseDetailActivity.class, intent(CourseDetailActivity.class).putExtra("courseId", "4"));
        TestBackend.await(() -> "自然拼读".equals(((TextView) d.findViewById(R.id.tvCourseName)).getText().toString()));
        click(d.findViewById(R.id.flCollect));
        // The collect request completes later; its success toast is the sign the server answered.
        TestBackend.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(d.findViewById(R.id.flShare));
        // Shares through the friend button of the share dialog; the failure toast is expected
        // right away, without a wait.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ibWeixinFriend));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        click(d.findViewById(R.id.tv_phone));
        // Confirming the call dialog makes the call get logged, so the server's call log for this
        // user reaches one entry.
        click(TestBackend.shown(ShadowDialog.getLatestDialog(), "确定"));
        TestBackend.await(() -> TestBackend.call("/v2/user/listCalllog.json", "username", "13912341208").getAsJsonArray("calllogs").size() == 1);
    }

    /** Rule of J20/J22: a searched keyword is kept in the local history (shown next time), and "clear" empties it. */
    @Test
    public void searchHistoryKeptAndCleared() {
        login("13912341202");
        open(CourseSearchActivity.class, null);
        // The history table is emptied after a first open, so the search below makes the only
        // entry.
        new SearchCourseHistoryTable().deleteAll();
        // A new screen runs the search; the keyword should then be stored.
        search(open(CourseSearchActivity.class, null), "美术");
        TestBackend.await(() -> !new SearchCourseHistoryTable().getTop10SearchHistory().isEmpty());
        // A third screen reads the stored history and shows it as rows in the container.
        CourseSearchActivity again = open(CourseSearchActivity.class, null);
        ViewGroup history = (ViewGroup) again.findViewById(R.id.llSearchHistoryContainer);
        // History rows are added after the screen opens, so the test waits for the first one.
        TestBackend.await(() -> history.getChildCount() > 0);
        assertEquals("美术", ((TextView) history.getChildAt(0).findViewById(R.id.tvHistory)).getText().toString());
        click(again.findViewById(R.id.tvClear));
        // Clear must empty both the shown rows and the table; the table is checked after the rows
        // are gone.
        TestBackend.await(() -> history.getChildCount() == 0);
        assertTrue(new SearchCourseHistoryTable().getTop10SearchHistory().isEmpty());
    }

    /** J21 + J40: the nearby events list shows the city's events; a row opens the event detail, which loads that event. */
    @Test
    public void nearbyEventsOpenDetail() {
        login("13912341203");
        EventListActivity a = open(EventListActivity.class, intent(EventListActivity.class)
                .putExtra("cityId", 1L).putExtra("latitude", 31.2).putExtra("longitude", 121.44).putExtra("sortId", 2));
        // Both events of the city, compared as a set because their order is not asserted.
        assertEquals(set("亲子自然探索日", "泳池嘉年华"), new HashSet<>(rows(list(a), 2, R.id.tvCourseName)));
        click(row(list(a), "泳池嘉年华", R.id.tvCourseName));
        Intent detail = next(a);
        // As with courses, the row tap is checked by the intent it started, which is then opened.
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        EventDetailActivity d = open(EventDetailActivity.class, detail);
        // The event detail shows the name in tvName, not in the list's tvCourseName.
        TestBackend.await(() -> "泳池嘉年华".equals(((TextView) d.findViewById(R.id.tvName)).getText().toString()));
    }

    /** Rule of J21: after a category is picked, the category tab opens its panel again. */
    @Test
    public void eventCategoryTabOpensAgainAfterAPick() {
        EventListActivity a = open(EventListActivity.class, intent(EventListActivity.class)
                .putExtra("cityId", 1L).putExtra("latitude", 31.2).putExtra("longitude", 121.44).putExtra("sortId", 2));
        // The category tab uses the same options container and first-level list as the course
        // filters.
        click(a.findViewById(R.id.llSearchCategory));
        RecyclerView cats = a.findViewById(R.id.flSearchOptContainer).findViewById(R.id.rvLevelFirst);
        TestBackend.await(() -> cats.getChildCount() > 0);
        // Picking a category closes the options frame.
        click(cats.getChildAt(0));
        assertEquals(View.GONE, a.findViewById(R.id.flSearchOpts).getVisibility());
        // A second tap on the tab after a pick must show the frame again; this is the rule under
        // test.
        click(a.findViewById(R.id.llSearchCategory));
        assertEquals(View.VISIBLE, a.findViewById(R.id.flSearchOpts).getVisibility());
    }

    /** J22: typing shows the server's keyword suggestions; picking one searches the events. */
    @Test
    public void eventSearchSuggestsAndFinds() {
        login("13912341204");
        EventSearchActivity a = open(EventSearchActivity.class, null);
        ((EditText) a.findViewById(R.id.edtKeyword)).setText("亲子");
        ViewGroup suggestions = (ViewGroup) a.findViewById(R.id.llSearchContainer);
        // Typing alone, with no search action, makes the screen fetch suggestions; this keyword
        // gives one suggestion row.
        TestBackend.await(() -> suggestions.getChildCount() == 1);
        // Suggestions reuse the history row layout, so the text view tapped is tvHistory.
        click(suggestions.getChildAt(0).findViewById(R.id.tvHistory));
        assertEquals(Arrays.asList("亲子自然探索日"), rows(list(a), 1, R.id.tvCourseName));
    }

    /**
     * Each call finds the like count of the drawing strategy's row again rather than holding one
     * view, as a row can be rebound when the list updates; the texts call scrolls the list first
     * so the row is laid out.
     */
    private static TextView heart(RecyclerView rv) {
        texts(rv, R.id.tvStrategyName);
        return row(rv, "如何培养孩子的绘画兴趣", R.id.tvStrategyName).findViewById(R.id.tvLikeCount);
    }

    /** J23: Home's strategy list; the heart collects (type 4) and un-collects, the count follows and a refresh shows what the server kept. */
    @Test
    public void strategyListCollectToggles() {
        login("13912341205");
        StrategyActivity a = open(StrategyActivity.class, null);
        RecyclerView rv = list(a);
        // The fragment in the container is the refresh listener, so the test calls onRefresh
        // directly instead of swiping.
        SwipeRefreshLayout.OnRefreshListener screen = (SwipeRefreshLayout.OnRefreshListener) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The like counts of the two listed strategies before any tap.
        assertEquals(set("10", "4"), new HashSet<>(rows(rv, 2, R.id.tvLikeCount)));
        click(heart(rv));
        // Collecting shows the count raised by one, 10 to 11, and selects the heart.
        TestBackend.await(() -> "11".equals(heart(rv).getText().toString()) && heart(rv).isSelected());
        screen.onRefresh();
        // After a refresh the server's count, 10, is shown again while the heart stays selected,
        // so the server kept the collect but not the raised count.
        TestBackend.await(() -> "10".equals(heart(rv).getText().toString()) && heart(rv).isSelected());
        click(heart(rv));
        // Un-collecting lowers the shown 10 to 9 and clears the selection.
        TestBackend.await(() -> "9".equals(heart(rv).getText().toString()) && !heart(rv).isSelected());
        screen.onRefresh();
        TestBackend.await(() -> "10".equals(heart(rv).getText().toString()) && !heart(rv).isSelected());
    }

    /**
     * EventBus subscriber that keeps the strategies of the last list event; the field is volatile
     * so a value written by the posting thread is seen by the test's polling.
     */
    public static class Heard {
        volatile List<Strategy> strategys;

        /**
         * EventBus of this package finds handlers by the onEvent name and its parameter type, so
         * renaming the method stops delivery without an error.
         */
        public void onEvent(StrategyModelImpl.StrategyListEvent e) {
            strategys = e.getStrategys();
        }
    }

    /**
     * The detail screens host their content in a fragment, so the list is looked up on the
     * fragment's view; this throws if the fragment has no view yet.
     */
    private static RecyclerView detailList(FragmentActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** Strategy list → "如何培养孩子的绘画兴趣" → its detail. */
    private StrategyDetailActivity drawingStrategyFromTheList() {
        StrategyActivity list = open(StrategyActivity.class, null);
        rows(list(list), 2, R.id.tvStrategyName);
        click(row(list(list), "如何培养孩子的绘画兴趣", R.id.tvStrategyName));
        // Opening the intent the list built gives the detail the whole strategy, as a user's tap
        // would.
        return open(StrategyDetailActivity.class, next(list));
    }

    /** Writes the text in the detail's comment box (edit button) and sends it. */
    private static void comment(StrategyDetailActivity a, String text) {
        click(a.findViewById(R.id.flEdit));
        // The comment box is a dialog, so its views are found through the latest dialog's decor
        // view, not the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_Comment)).setText(text);
        click(dialog.findViewById(R.id.bt_comment));
    }

    /** J24: from the list, the detail shows the article and its comments; my comment is posted and only mine can be deleted. */
    @Test
    public void commentOnStrategyAndDeleteIt() {
        login("13912341206");
        StrategyDetailActivity a = drawingStrategyFromTheList();
        RecyclerView rv = detailList(a);
        // The detail list holds the article row and its comment rows; the strategy starts with one
        // comment.
        assertEquals(Arrays.asList("如何培养孩子的绘画兴趣"), rows(rv, 1, R.id.tvStrategyName));
        assertEquals(Arrays.asList("很有用的建议。"), rows(rv, 1, R.id.tvContent));
        // That comment is another user's, so its delete button is hidden.
        assertEquals(View.GONE, row(rv, "很有用的建议。", R.id.tvContent).findViewById(R.id.tvDelete).getVisibility());

        comment(a, "谢谢分享");
        assertEquals(set("很有用的建议。", "谢谢分享"), new HashSet<>(rows(rv, 2, R.id.tvContent)));
        // The header's comment count follows the post, reading 2 after it.
        assertEquals("评论(2)", ((TextView) rv.findViewById(R.id.tv_comment_num)).getText().toString());

        click(row(rv, "谢谢分享", R.id.tvContent).findViewById(R.id.tvDelete));
        // Confirming in the delete dialog removes the comment, leaving one row.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        assertEquals(Arrays.asList("很有用的建议。"), rows(rv, 1, R.id.tvContent));
    }

    /** Rule of J24: after a reply is opened and dismissed, the edit button writes a comment, not a reply. */
    @Test
    public void editButtonCommentsAfterADismissedReply() {
        login("13912341207");
        StrategyDetailActivity a = drawingStrategyFromTheList();
        RecyclerView rv = detailList(a);
        rows(rv, 1, R.id.tvContent);
        // Tapping a comment opens the reply box; it is dismissed without sending.
        click(row(rv, "很有用的建议。", R.id.tvContent));
        ShadowDialog.getLatestDialog().dismiss();
        comment(a, "收藏了");
        // The text must appear as a separate comment row beside the first.
        assertEquals(set("很有用的建议。", "收藏了"), new HashSet<>(rows(rv, 2, R.id.tvContent)));
        click(row(rv, "收藏了", R.id.tvContent).findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_queding));
        // Deletes the new comment again and waits until one comment is left.
        rows(rv, 1, R.id.tvContent);
    }

    /** Rule of J24: both entries open the detail, the list's (whole strategy) and the push's (strategy id only). */
    @Test
    public void bothStrategyDetailEntriesOpen() {
        // The push entry gets only the strategy id, as a String, and loads the strategy itself.
        NewStaregyDetailActivity push = open(NewStaregyDetailActivity.class, intent(NewStaregyDetailActivity.class).putExtra("strategyId", "2"));
        assertEquals(Arrays.asList("学游泳的最佳年龄"), rows(detailList(push), 1, R.id.tvStrategyName));
        Strategy s = firstStrategy();
        // The list entry gets the whole Strategy object fetched through the model.
        StrategyDetailActivity fromList = open(StrategyDetailActivity.class, intent(StrategyDetailActivity.class).putExtra("strategy", s));
        assertEquals(Arrays.asList(s.getTitle()), rows(detailList(fromList), 1, R.id.tvStrategyName));
    }

    /**
     * Asks the model for page 1 with an empty keyword and takes the first strategy it posts; the
     * subscriber is unregistered afterwards so it gets no events later on the shared default bus.
     */
    private Strategy firstStrategy() {
        Heard h = new Heard();
        EventBus.getDefault().register(h);
        new StrategyModelImpl(RuntimeEnvironment.getApplication()).fetchStrategys("", 1);
        TestBackend.await(() -> h.strategys != null);
        EventBus.getDefault().unregister(h);
        // Throws if the posted list is empty.
        return h.strategys.get(0);
    }

    /** J25: a tag's keyword fills the recommend tabs; a new keyword from the box reaches every tab. */
    @Test
    public void recommendTabsFollowTheKeyword() {
        login("13912341207");
        StrategyRecommendActivity a = open(StrategyRecommendActivity.class, intent(StrategyRecommendActivity.class).putExtra("keyword", "美术"));
        RecyclerView[] tabs = new RecyclerView[2];
        // The pager creates the tab fragments later and they may not have views yet; polling stops
        // once both the course fragment's list, slot 0, and the event fragment's list, slot 1, are
        // found.
        TestBackend.await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f != null && f.getView() != null && (f instanceof RecommendCourseFragment || f instanceof RecommendEventFragment))
                    tabs[f instanceof RecommendCourseFragment ? 0 : 1] = f.getView().findViewById(R.id.recyclerView);
            }
            return tabs[0] != null && tabs[1] != null;
        });
        // Page 1 shows the fragment whose list is in slot 0, so pager pages and array slots differ
        // by one.
        tab(a, 1);
        assertEquals(set("创意美术春季班", "国画入门"), new HashSet<>(rows(tabs[0], 2, R.id.tvCourseName)));
        // A new keyword from the box replaces 美术 on every tab; the event tab then lists one event.
        search(a, "泳池");
        tab(a, 2);
        assertEquals(Arrays.asList("泳池嘉年华"), rows(tabs[1], 1, R.id.tvCourseName));
    }

    /** Swipes to the tab (机构, 课程, 亲子活动); a tapped tab slides there on drawn frames, which Robolectric doesn't draw. */
    private static void tab(Activity a, int i) {
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(i, false);
    }
}
