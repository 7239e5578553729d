/*
 * Robolectric tests of the home tab. Each launches MainActivity, finds HomeFragment among its
 * fragments and, through settle, moves the main looper's clock until the cards are drawn. The
 * location comes from the "tongxue.location" system property, or from the default when it is
 * unset. The tests check the city, the store cards and the banners, and that the home data SPUtil
 * caches is used on the next start.
 */
package com.drabevik.tongxue.start;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.TestBackend;
import com.drabevik.tongxue.model.entity.HomeData;
import com.drabevik.tongxue.ui.HomeFragment;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static com.drabevik.tongxue.start.StartScreens.*;
import static org.junit.Assert.*;

/** J14: the home tab, by the location of the map stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        closeAll();
        // Clears the location, so later tests in the same JVM get the default fix again.
        System.clearProperty("tongxue.location");
    }

    @Test
    public void homeShowsTheStandInsBannersAndStoresOfTheLocatedCity() {
        // the map stand-in's default fix: 人民广场, 上海市
        View home = tab(launch(), HomeFragment.class).getView();
        LinearLayout stores = home.findViewById(R.id.llStoreContainer);
        // Waits for exactly three cards, the number the backend returns for the default city.
        settle(() -> stores.getChildCount() == 3);
        assertEquals("上海", text(home, R.id.tvCity));
        assertEquals("3", text(home, R.id.tvStoreCount));
        // A set, because the card order is not checked. Three cards that make a three-name set
        // also prove the names are distinct.
        Set<String> names = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            View card = stores.getChildAt(i);
            names.add(text(card, R.id.tvStoreName));
            assertTrue(text(card, R.id.tvDistance).endsWith("km"));
            if (text(card, R.id.tvStoreName).equals("小画家美术馆")) {
                // level 3 and coupon kinds "1,2": the VIP and 礼 badges
                assertEquals(View.VISIBLE, card.findViewById(R.id.ivVip).getVisibility());
                assertEquals(View.VISIBLE, card.findViewById(R.id.tvLi).getVisibility());
                assertEquals(2, ((ViewGroup) card.findViewById(R.id.flCategory)).getChildCount());
            }
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("小画家美术馆", "浪花游泳俱乐部", "彩虹英语")), names);
        // The pager gets its adapter only once the banners arrive.
        settle(() -> ((ViewPager) home.findViewById(R.id.vpBanner)).getAdapter() != null);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vpBanner)).getAdapter().getCount());
        // kept for the next start
        TestBackend.await(() -> SPUtil.getHomeData(home.getContext()) != null);
        assertEquals(3, SPUtil.getHomeData(home.getContext()).getStores().size());
    }

    @Test
    public void cachedHomeIsShownAndACityMissingFromTheTablesFetchesNothing() throws Exception {
        // Seeds the cache before launch: 9 stores in the count but one store listed, so the shown
        // values can be traced to the cache.
        SPUtil.saveHomeData(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"storeCount\":9,\"stores\":[{\"id\":7,\"storeName\":\"缓存门店\",\"catnames\":\"美术\"}]}", HomeData.class));
        // A city not in the local tables. It shows up as 火星, just as the default 上海市 shows up as
        // 上海.
        System.setProperty("tongxue.location", "0,0,火星市");
        View home = tab(launch(), HomeFragment.class).getView();
        LinearLayout stores = home.findViewById(R.id.llStoreContainer);
        settle(() -> stores.getChildCount() == 1 && "火星".equals(text(home, R.id.tvCity)));
        // Real time for any background request to finish; settle(() -> true) then runs one 100 ms
        // looper pass to deliver what came back.
        Thread.sleep(500);
        settle(() -> true);
        // 9 comes only from the cache, so nothing fetched has replaced it.
        assertEquals("9", text(home, R.id.tvStoreCount));
        assertEquals("缓存门店", text(stores.getChildAt(0), R.id.tvStoreName));
    }
}
