/*
 * Robolectric tests of the launch. The first launch seeds the area, age group and category tables
 * and caches the init response. A later launch rebuilds the tables from that cache. The tests also
 * check the four-tab pager and radio group, the login demand on the messages tab, and the class
 * drawer, which unlocks only on the news tab and must survive a recreate. Activities opened
 * through launch are closed in tearDown, and the recreated controller is destroyed by its own
 * test.
 */
package com.drabevik.tongxue.start;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.db.AgeGroupDao;
import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.db.DatabaseManager;
import com.drabevik.tongxue.model.db.CategoryDao;
import com.drabevik.tongxue.ui.HomeFragment;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.MeFragment;
import com.drabevik.tongxue.ui.MessageFragment;
import com.drabevik.tongxue.ui.NewsFragment;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.drabevik.tongxue.start.StartScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launch, its local tables and the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void firstLaunchSeedsTablesFromAssetCachesInitAndShowsFourTabs() {
        MainActivity main = launch();
        // Seeding and caching run after onCreate, so the test waits for both before checking the
        // tables.
        TestBackend.await(() -> new AgeGroupDao().findAll().size() > 1 && SPUtil.getInitResponse(main) != null);
        // the bundled init_data.json, the same rows as the stand-in's: 2 cities with full names, 4 age groups
        assertEquals(2, new AreaDao().findCities().size());
        // Looked up by the short name, the row comes back with its full name.
        assertEquals("上海市", new AreaDao().findAreaByFullName("上海").get(0).getFullName());
        assertEquals(5, new AgeGroupDao().findAll().size());
        assertFalse(new CategoryDao().findGroupCategorys().isEmpty());
        // the stand-in's /common/init.json answer is kept for the next launch
        assertEquals(1, SPUtil.getInitDataVersion(main));
        assertEquals(2, SPUtil.getInitResponse(main).getCitys().size());

        ViewPager vp = (ViewPager) main.findViewById(R.id.vpTabs);
        RadioGroup rg = (RadioGroup) main.findViewById(R.id.rgTabs);
        assertEquals(4, vp.getAdapter().getCount());
        assertEquals(4, rg.getChildCount());
        assertEquals(0, vp.getCurrentItem());
        assertEquals(R.id.rbTab0, rg.getCheckedRadioButtonId());
        // The home tab is the one shown, so its view exists right after setup.
        assertNotNull(tab(main, HomeFragment.class).getView());
        assertNotNull(tab(main, NewsFragment.class));
        assertNotNull(tab(main, MessageFragment.class));
        // Taken from the adapter rather than the fragment manager, so the check does not depend on
        // the Me page having been attached.
        assertTrue(((FragmentPagerAdapter) vp.getAdapter()).getItem(3) instanceof MeFragment);
    }

    @Test
    public void laterLaunchSeedsTablesFromTheCachedInitResponse() {
        MainActivity first = launch();
        TestBackend.await(() -> new AgeGroupDao().findAll().size() > 1 && SPUtil.getInitResponse(first) != null);
        // Closes the first launch before its tables are changed.
        closeAll();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Deletes every area row, so only a fresh write can make the lookup below succeed.
        db.delete(AreaDao.T_NAME, null, null);
        DatabaseManager.getInstance().closeDatabase();

        // No wait follows this launch, so the row must already be written when setup returns.
        launch();
        // written again synchronously in onCreate from the cached answer of the stand-in
        assertEquals(1, new AreaDao().findAreaByFullName("上海市").size());
    }

    @Test
    public void messagesTabAsksForLoginAndTheDrawerListsClassesOnlyOnTheNewsTab() {
        MainActivity out = launch();
        ((RadioGroup) out.findViewById(R.id.rgTabs)).getChildAt(2).performClick();
        Intent next = shadowOf(out).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The pager still moves to the messages page, even while login is demanded.
        assertEquals(2, ((ViewPager) out.findViewById(R.id.vpTabs)).getCurrentItem());
        // Closes the logged-out screen before the second launch, so its fragments leave the event
        // bus.
        closeAll();

        // The context of the closed activity is only used to reach the preferences.
        SPUtil.saveUser(out, user("小明妈妈", 0));
        MainActivity main = launch();
        ListView classes = (ListView) main.findViewById(R.id.listView);
        TestBackend.await(() -> classes.getAdapter() != null);
        assertEquals(1, classes.getAdapter().getCount());
        // Builds row 0 through the adapter with no recycled view, to read the class name it shows.
        assertEquals("小星星美术班", text(classes.getAdapter().getView(0, null, classes), R.id.class_name));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.mydraw);
        // Locked on the home tab, which is the first shown; tapping the news tab at index 1 must
        // unlock it.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        ((RadioGroup) main.findViewById(R.id.rgTabs)).getChildAt(1).performClick();
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));
    }

    @Test
    public void recreatedMainActivityKeepsItsTabsAndTheDrawerLoadsIntoTheShownNewsTab() {
        SPUtil.saveUser(RuntimeEnvironment.getApplication(), user("小明妈妈", 0));
        // Built directly rather than through launch, so this controller never reaches
        // TestBackend.opened, and the test ends it itself.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // the home tab has drawn its cards (delayed posts) before the screen turns
        TestBackend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return ((android.view.ViewGroup) c.get().findViewById(R.id.llStoreContainer)).getChildCount() > 0;
        });
        ((RadioGroup) c.get().findViewById(R.id.rgTabs)).getChildAt(1).performClick();
        // Recreates the activity as a configuration change would. c.get() afterwards returns the
        // new instance.
        c.recreate();
        MainActivity main = c.get();
        ListView classes = (ListView) main.findViewById(R.id.listView);
        TestBackend.await(() -> classes.getAdapter() != null);
        // The pager comes back on the news tab picked before the recreate.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vpTabs)).getCurrentItem());
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vpTabs)).getAdapter().getCount());
        ((DrawerLayout) main.findViewById(R.id.mydraw)).openDrawer(Gravity.LEFT, false);
        // the restored news tab takes the class picked in the drawer
        classes.performItemClick(classes.getAdapter().getView(0, null, classes), 0, 0);
        assertEquals("小星星美术班", text(tab(main, NewsFragment.class).getView(), R.id.tvNavTitle));
        // closeAll does not know this controller, so it is paused, stopped and destroyed here.
        c.pause().stop().destroy();
    }
}
