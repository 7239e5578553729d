/*
 * Covers the city selector, the fetch of regions into the local AreaDao tables, the first-run
 * screens, and Home's buttons and banner, under Robolectric against TestBackend. Tests open
 * activities with TestBackend.open, capture the intents those screens start through shadowOf, and
 * then open or feed them by hand. A for-result request is opened as CitySelectorActivity and its
 * result is handed back with receiveResult. The FetchRegionService the selector starts is run
 * explicitly by fetchRegions. The device location comes from the "tongxue.location" system
 * property, which tearDown clears along with TestBackend.closeAll.
 */
package com.drabevik.tongxue.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.main.InitModelImpl;
import com.drabevik.tongxue.ui.CitySelectorActivity;
import com.drabevik.tongxue.ui.HomeFragment;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.NewUserDateilActivity;
import com.drabevik.tongxue.ui.NewUserDateilNewActivity;
import com.drabevik.tongxue.ui.base.FetchRegionService;
import com.drabevik.tongxue.ui.user.SpecialActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.*;
import static com.drabevik.tongxue.TestBackend.open;
import static org.robolectric.Shadows.shadowOf;

/** J2, J3, J4, J15: the city selector, the region fetch, the first-run screens and the campaign page. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    private static void click(View v) {
        TestBackend.tap(v);
    }

    @After
    public void tearDown() {
        // The property is global to the JVM, so leaving it set would give later tests a located
        // city.
        System.clearProperty("tongxue.location");
        TestBackend.closeAll();
    }

    /**
     * A subscriber that captures the device carried by a registration event. The field is volatile
     * so that a write from the thread that posts the event is seen by the polling test.
     */
    public static class Registered {
        volatile DevicePhone device;

        public void onEvent(InitModelImpl.RegistDeviceEvent e) {
            device = e.getDevicePhone();
        }
    }

    /** Lets 100 ms of the main looper's clock pass (delayed posts, layout). */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private HomeFragment home(MainActivity main) {
        // Waits until a HomeFragment is attached and has created its view, because callers read
        // views straight from getView(); the loop below then returns that fragment.
        TestBackend.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return f.getView() != null;
            return false;
        });
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) return (HomeFragment) f;
        return null;
    }

    /** Taps the row of the city of that name once the local tables are listed on the screen. */
    private static void pick(CitySelectorActivity sel, String name) {
        ListView lv = (ListView) sel.findViewById(R.id.lvCity);
        // The row appears only once the city tables are loaded and listed, so the test waits for
        // it before clicking; performItemClick needs the row's adapter position.
        TestBackend.await(() -> TestBackend.row(lv, name) != null);
        View row = TestBackend.row(lv, name);
        lv.performItemClick(row, lv.getPositionForView(row), 0);
    }

    /** Runs the FetchRegionService the selector started, until the city's districts are stored. */
    private static void fetchRegions(long cityId) {
        // The selector must have started FetchRegionService for this city id, which is checked
        // before the service is built and run with startCommand.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FetchRegionService.class.getName(), service.getComponent().getClassName());
        assertEquals(cityId, service.getLongExtra("cityId", 0));
        Robolectric.buildService(FetchRegionService.class, service).create().startCommand(0, 1);
        // findAreas returns one entry even for a city with nothing stored (see
        // regionsAreStoredUnderTheirParent), so more than one means the districts arrived.
        TestBackend.await(() -> new AreaDao().findAreas(cityId).size() > 1);
    }

    @Test
    public void homeCityPickRefreshesHomeAndStoresRegions() {
        MainActivity main = open(MainActivity.class, null);
        TextView tvCity = home(main).getView().findViewById(R.id.tvCity);
        // Home first shows the city it located before the user picks another.
        TestBackend.await(() -> "上海".equals(tvCity.getText().toString()));
        click(tvCity);
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        CitySelectorActivity sel = open(CitySelectorActivity.class, req.intent);
        pick(sel, "北京");
        assertTrue(sel.isFinishing());
        // The selector finishes with HomeFragment.RESULT_CODE, which is the code Home is then
        // given back.
        assertEquals(HomeFragment.RESULT_CODE, shadowOf(sel).getResultCode());
        fetchRegions(2);
        // Robolectric does not route results on its own, so the selector's result intent is
        // delivered to main by hand.
        shadowOf(main).receiveResult(req.intent, HomeFragment.RESULT_CODE, shadowOf(sel).getResultIntent());
        assertEquals("北京", tvCity.getText().toString());
        // Picking 北京 also saves it as the current city, with area id 2.
        assertEquals(2, SPUtil.getCity(main).getAreaId());
    }

    /** Rule of J2: when the phone finds another city than the saved one, picking the saved city again still switches Home to it. */
    @Test
    public void pickingTheSavedCityAfterLocatingAnotherSwitchesHome() {
        Area beijing = new Area();
        beijing.setAreaId(2);
        beijing.setName("北京");
        // Saves 北京 while Home locates and shows 上海, which sets up the saved-versus-located
        // mismatch this rule concerns.
        SPUtil.saveCity(RuntimeEnvironment.getApplication(), beijing);
        MainActivity main = open(MainActivity.class, null);
        TextView tvCity = home(main).getView().findViewById(R.id.tvCity);
        TestBackend.await(() -> "上海".equals(tvCity.getText().toString()));
        click(tvCity);
        ShadowActivity.IntentForResult req = shadowOf(main).getNextStartedActivityForResult();
        CitySelectorActivity sel = open(CitySelectorActivity.class, req.intent);
        pick(sel, "北京");
        shadowOf(main).receiveResult(req.intent, HomeFragment.RESULT_CODE, shadowOf(sel).getResultIntent());
        assertEquals("北京", tvCity.getText().toString());
    }

    /** Districts are stored under their city and business areas under their district; an unknown city stores nothing. */
    @Test
    public void regionsAreStoredUnderTheirParent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchRegionService.class).putExtra("cityId", 1L);
        Robolectric.buildService(FetchRegionService.class, intent).create().startCommand(0, 1);
        AreaDao dao = new AreaDao();
        // City 1 yields three entries, with its first district at index 1; findBsines(1, 11) lists
        // the business areas under district 11 in the same way.
        TestBackend.await(() -> dao.findAreas(1).size() == 3);
        assertEquals("徐汇区", dao.findAreas(1).get(1).getName());
        assertEquals("徐家汇", dao.findBsines(1, 11).get(1).getName());

        intent.putExtra("cityId", 99L);
        // The same intent is reused for city 99 with a new start id; the service stops itself, and
        // only the single default entry comes back.
        FetchRegionService none = Robolectric.buildService(FetchRegionService.class, intent).create().startCommand(0, 2).get();
        TestBackend.await(() -> shadowOf(none).isStoppedBySelf());
        assertEquals(1, dao.findAreas(99).size());
    }

    /** On the first launch, logged out, the located city (AMap's full name) is found in the bundled city table; a city not served is said so. */
    @Test
    public void locatedCityIsLookedUpLocally() {
        open(MainActivity.class, null);
        // Opening MainActivity fills the bundled city table; the selector is opened only after at
        // least two cities are stored.
        TestBackend.await(() -> new AreaDao().findCities().size() >= 2);
        // The format is latitude, longitude, then the city's full name; the full name with its "市"
        // suffix must match the stored short name "上海".
        System.setProperty("tongxue.location", "31.23,121.47,上海市");
        CitySelectorActivity sel = open(CitySelectorActivity.class, null);
        TextView header = (TextView) sel.findViewById(R.id.tvName);
        TestBackend.await(() -> "上海".equals(header.getText().toString()));
        click(header);
        // Tapping the located header returns the chosen Area as the parcelable "city" extra.
        assertEquals("上海", ((Area) shadowOf(sel).getResultIntent().getParcelableExtra("city")).getName());

        System.setProperty("tongxue.location", "30.66,104.06,成都市");
        CitySelectorActivity other = open(CitySelectorActivity.class, null);
        TextView header2 = (TextView) other.findViewById(R.id.tvName);
        // A located city missing from the table shows this notice in the header, and tapping the
        // header does not close the screen.
        TestBackend.await(() -> "服务城市中不包含此城市".equals(header2.getText().toString()));
        click(header2);
        assertFalse(other.isFinishing());
    }

    /** J2: age band, then the city (with "tag"): the city is kept, the app opens, the first-run screen closes; the device gets an IM account once. */
    @Test
    public void firstRunAgeBandThenCityOpensTheApp() {
        NewUserDateilNewActivity first = open(NewUserDateilNewActivity.class, null);
        // Launching the first-run screen registers the device; its IM account is kept so a later
        // launch can be compared with it.
        TestBackend.await(() -> SPUtil.getDevice(first) != null);
        String account = SPUtil.getDevice(first).getOpenimUserid();
        TestBackend.await(() -> new AreaDao().findCities().size() >= 2);
        // Confirming with no age band chosen only shows a toast.
        first.findViewById(R.id.tv_yes).performClick();
        assertEquals("让我们了解孩子", ShadowToast.getTextOfLatestToast());
        click(first.findViewById(R.id.ll_muma));
        first.findViewById(R.id.tv_yes).performClick();
        // Tapping ll_muma picks the "6-8岁" band, which is saved on confirm.
        assertEquals("6-8岁", SPUtil.getNewUserNew(first));
        Intent toCity = shadowOf(first).getNextStartedActivity();
        // The "tag" extra makes the selector open MainActivity after a pick instead of returning a
        // result.
        assertEquals("tag", toCity.getStringExtra("tag"));
        CitySelectorActivity sel = open(CitySelectorActivity.class, toCity);
        pick(sel, "上海");
        assertEquals(MainActivity.class.getName(), shadowOf(sel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("上海", SPUtil.getCity(sel).getName());
        assertTrue(first.isFinishing());

        // A second launch registers again; the event must carry the same IM account, so the
        // account is not replaced.
        Registered again = new Registered();
        EventBus.getDefault().register(again);
        open(NewUserDateilNewActivity.class, null);
        TestBackend.await(() -> again.device != null);
        EventBus.getDefault().unregister(again);
        assertEquals(account, again.device.getOpenimUserid());
    }

    /** J3: an address must be chosen from the POI search before the app opens. */
    @Test
    public void firstRunProfileNeedsASearchedAddress() {
        NewUserDateilActivity a = open(NewUserDateilActivity.class, null);
        a.findViewById(R.id.tv_yes).performClick();
        // Confirming without a searched address shows a toast and starts nothing.
        assertEquals("请填写家庭住址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        ((TextView) a.findViewById(R.id.tvCity)).setText("上海");
        ((TextView) a.findViewById(R.id.edtSearch)).setText("人民");
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.rvSearchAddress);
        // Typing in the search field fills rvSearchAddress with results; the first one is chosen
        // as the address.
        TestBackend.await(() -> !TestBackend.rows(rv).isEmpty());
        TestBackend.rows(rv).get(0).performClick();
        a.findViewById(R.id.tv_yes).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Home's buttons open the strategy, store list, course list, map and search screens with the located city. */
    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivity main = open(MainActivity.class, null);
        View home = home(main).getView();
        TestBackend.await(() -> "上海".equals(((TextView) home.findViewById(R.id.tvCity)).getText().toString()));
        // The two arrays run in parallel: each id opens the screen at the same index, so a change
        // to one array must be made to the other.
        int[] ids = {R.id.tvXkgl, R.id.tvZjtb, R.id.tvXqpy, R.id.tvSeyy, R.id.llLocation, R.id.llFiveKm, R.id.flSearch};
        String[] screens = {"strategy.StrategyActivity", "store.StoreListActivity", "store.StoreListActivity", "store.StoreListActivity",
                "store.CourseListActivity", "store.StoreMapListActivity", "store.StoreSearchActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(home.findViewById(ids[i]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals("com.drabevik.tongxue.ui." + screens[i], next.getComponent().getClassName());
            // Only indices 1 to 5 are checked for cityId 1; the strategy screen and the search
            // screen are not.
            if (i > 0 && i < 6) assertEquals(1, next.getLongExtra("cityId", 0));
        }
    }

    /** J15: a Home banner with no relation type opens its page in SpecialActivity. */
    @Test
    public void campaignBannerOpensItsPage() {
        MainActivity main = open(MainActivity.class, null);
        ViewPager vp = home(main).getView().findViewById(R.id.vpBanner);
        TestBackend.await(() -> {
            // The looper is advanced inside the wait so that the banner pages get laid out while
            // the test polls.
            settle();
            return vp.getChildCount() == 3;
        });
        Intent page = null;
        // Each page is clicked in turn until one starts SpecialActivity; the other pages may start
        // other screens or nothing.
        for (int i = 0; i < vp.getChildCount() && page == null; i++) {
            vp.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && SpecialActivity.class.getName().equals(next.getComponent().getClassName())) page = next;
        }
        SpecialActivity special = open(SpecialActivity.class, page);
        assertEquals("暑期特别活动", ((TextView) special.findViewById(R.id.tvNavTitle)).getText().toString());
        WebView wv = (WebView) special.findViewById(R.id.wvSpecial);
        assertEquals("https://static.example/txres/special/summer.html", shadowOf(wv).getLastLoadedUrl());
    }
}
