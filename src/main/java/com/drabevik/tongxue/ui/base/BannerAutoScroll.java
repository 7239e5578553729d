/*
 * Runs an auto-advancing, looping banner on a ViewPager and keeps a row of indicator views in step
 * with the current page. The constructor installs a PagerAdapter over the given page views, a
 * touch listener that pauses and resumes scrolling, and one inflated indicator per page. Scrolling
 * is a delayed-message loop: sendScrollMessage posts a message, ScrollHandler calls scroll, scroll
 * advances the page and posts the next message. The volatile isAutoScroll flag is shared by all
 * these steps and gates each of them. onPageSelected moves the selected state to the matching
 * indicator.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabevik.tongxue.R;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAutoScroll implements ViewPager.OnPageChangeListener {

    private static final int SCROLL_WHAT = 0;
    /**
     * Delay between automatic page advances, in milliseconds, as passed to
     * sendEmptyMessageDelayed.
     */
    private static final int DEFAULT_SCROLL_INTERVAL = 5000;
    private static final int DEFAULT_CYCLE_LAYOUT = R.layout.banner_cycle_layout;
    private LayoutInflater mLayoutInflater;
    private List<View> mViewList;
    private ViewPager mViewPager;
    private ScrollHandler mScrollHandler;
    //控制滑动
    private volatile boolean isAutoScroll = true;
    //滚动间隔
    private int scrollInterval = DEFAULT_SCROLL_INTERVAL;
    //滚动器容器
    private ViewGroup mCycleViewContainer;
    //滚动圆圈样式
    private int cycleLayout = DEFAULT_CYCLE_LAYOUT;
    //圆圈容器
    private List<View> cycleViewList;

    //当前所选圆圈
    private View currentSelectedCycle;

    /**
     * The order of viewList sets both the page order and the indicator order. Construction does
     * not post a scroll message, so nothing moves until startScroll or resume is called, or a
     * touch ends.
     */
    public BannerAutoScroll(Context context, ViewPager viewPager, List<View> viewList, ViewGroup cycleViewContainer) {
        cycleViewList = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
        mViewPager = viewPager;
        mViewList = viewList;
        // The no-argument Handler constructor binds to the calling thread's Looper. The
        // constructor must therefore run on a thread that has one, normally the main thread, and
        // scroll then runs on that thread.
        mScrollHandler = new ScrollHandler();
        mCycleViewContainer = cycleViewContainer;
        mViewPager.addOnPageChangeListener(this);
        // An offscreen limit equal to the page count keeps every page attached. Pages are then not
        // removed and re-added while the banner loops.
        viewPager.setOffscreenPageLimit(viewList.size());
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The stored view itself is added to the container, and a View can have only one
                // parent, so each list entry can serve only this pager.
                View view = mViewList.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViewList.get(position));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return mViewList.size();
            }
        });

        //手势开关自动滚动
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move stop auto-scrolling, and up or cancel restarts it with a full interval.
                // Returning false leaves the swipe itself to the ViewPager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                            LogUtils.e("viewpager stop scroll");
                            stopScroll();
                            break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                            LogUtils.e("viewpager start scroll");
                            startScroll();
                            break;
                }
                return false;
            }
        });

        // Indicators are built from mViewList.size(), so the indicator count always equals the
        // page count.
        initCycle();
    }


    /**
     * Inflating with attachToRoot false and then calling addView attaches each indicator exactly
     * once, with layout params from the container. Selecting the first indicator matches the
     * pager's initial item, 0; with no pages, no indicator is selected.
     */
    private void initCycle() {
        //初始化滚动器
        for (int i = 0; i < mViewList.size(); i++) {
            View cycleView = mLayoutInflater.inflate(cycleLayout, mCycleViewContainer, false);
            mCycleViewContainer.addView(cycleView);
            cycleViewList.add(cycleView);
        }
        if (cycleViewList.size() > 0) {
            currentSelectedCycle = cycleViewList.get(0);
            currentSelectedCycle.setSelected(true);
        }

    }


    /**
     * Setting the flag before posting matters, because sendScrollMessage does nothing while
     * isAutoScroll is false.
     */
    public void startScroll() {
        isAutoScroll = true;
        sendScrollMessage();
    }

    public void pause() {
        stopScroll();
    }

    public void  resume() {
        startScroll();
    }

    public boolean isScrolling() {
        return isAutoScroll;
    }

    /**
     * Removing any pending message first keeps at most one in the queue. Repeated calls, such as
     * one per ACTION_UP, restart the full interval instead of stacking messages and scrolling
     * faster.
     */
    private void sendScrollMessage() {
        if (isAutoScroll) {
            mScrollHandler.removeMessages(SCROLL_WHAT);
            mScrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, scrollInterval);
        }
    }

    /**
     * Wraps at the end. With 3 pages on item 2, nextItem becomes 3, which equals the size, so it
     * resets to 0. The scroll then reposts itself, which keeps the loop going until the flag is
     * cleared.
     */
    private void scroll() {
        if (isAutoScroll) {
            int currentItem = mViewPager.getCurrentItem();
            int nextItem = currentItem + 1;
            if (nextItem == mViewList.size()) {
                nextItem = 0;
            }
            // Smooth scrolling from the last page back to 0 animates across all the pages in
            // between.
            mViewPager.setCurrentItem(nextItem, true);
            sendScrollMessage();
        }
    }



    /**
     * An inner, non-static class, so each queued message keeps the enclosing BannerAutoScroll
     * reachable until it is handled or removed.
     */
    private class ScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_WHAT:
                    scroll();
                    break;
            }

        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        changeSelected(position);
    }

    /**
     * The previous indicator is deselected first. A position with no matching indicator leaves no
     * indicator selected.
     */
    private void changeSelected(int position) {
        if (currentSelectedCycle != null) {
            currentSelectedCycle.setSelected(false);
        }
        if (cycleViewList.size() > 0 && cycleViewList.size() > position) {
            currentSelectedCycle = cycleViewList.get(position);
            currentSelectedCycle.setSelected(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Clearing the flag also covers a message already being handled, because scroll checks the
     * flag before moving the page.
     */
    public void stopScroll() {
        isAutoScroll = false;
        mScrollHandler.removeMessages(SCROLL_WHAT);
    }
}
