/*
 * Drives a ViewPager of event cards plus a row of indicator views, and can advance the pages on a
 * timer. The constructor installs an adapter that inflates one card per EventCat, showing the
 * image, age range, title, time text and a status badge; tapping a card opens the event detail
 * screen. It then fills the container with one indicator per event and selects the first. Page
 * changes reach onPageSelected, which moves the selected indicator. startScroll or resume sets a
 * flag and posts a delayed message; each handled message advances one page and posts the next,
 * until stopScroll or pause clears the flag and drops the pending message.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ParentingViewpager implements ViewPager.OnPageChangeListener {
    private static final int SCROLL_WHAT = 0;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final int DEFAULT_SCROLL_INTERVAL = 5000;//ms
    private static final int DEFAULT_CYCLE_LAYOUT = R.layout.parenting_cycle_layout;
    private Context context;
    private LayoutInflater mLayoutInflater;

    private ViewPager mViewPager;

    private List<EventCat> mEventCats;
    private ViewGroup mCycleViewContainer;
    private int storeId;

    private int mEventCount;
    /**
     * Checked both when a message is posted and when one is handled, so a message already
     * dispatched after stopScroll does nothing.
     */
    private volatile boolean isAutoScroll = false;
    private int scrollInterval = DEFAULT_SCROLL_INTERVAL;
    private int cycleLayout = DEFAULT_CYCLE_LAYOUT;
    private List<View> cycleViewList = new ArrayList<>();
    private View currentSelectedCycle;

    /**
     * id is only sent as "eventCatStoreId" when a card is tapped. The event list must be non-empty
     * for the modulo in scroll and changeSelected.
     */
    public ParentingViewpager(Context context, ViewPager viewPager, List<EventCat> eventCats, ViewGroup cycleViewContainer,int id,int storeId) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mViewPager = viewPager;
        this.mEventCats = eventCats;
        this.context=context;
        this.storeId=storeId;
        this.mCycleViewContainer = cycleViewContainer;
        mViewPager.setOnPageChangeListener(this);
        // With the limit equal to the event count, every card stays instantiated instead of being
        // destroyed and rebuilt during swipes.
        viewPager.setOffscreenPageLimit(eventCats.size());
        // Captured once, while getCount reads eventCats.size() live, so the two can differ if the
        // list changes after construction.
        mEventCount = eventCats.size();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_parenting, null);
                final EventCat eventCat = mEventCats.get(position);
                ImageView ivEventHeader=(ImageView)view.findViewById(R.id.ivEventHeader);
                ImageView ivEventCover=(ImageView)view.findViewById(R.id.ivEventCover);

                // The cover URL gets "@", the pixel height for 105dp, "h_", the pixel width for
                // 165dp, and "w_1e_1c" appended.
                ImageLoader.getInstance().displayImage(eventCat.getCoverUrl()+"@"+ UIUtils.convertDpToPixel(105,context)+"h_" + UIUtils.convertDpToPixel(165,context) +"w_1e_1c",
                        ivEventHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());

                TextView tvCourseName=(TextView)view.findViewById(R.id.tvCourseName);
                TextView tv_storePrice=(TextView)view.findViewById(R.id.tv_storePrice);
                TextView tvAge=(TextView)view.findViewById(R.id.tvAge);
                // The age line is built as start, "-", end and "岁"; for example, ages 3 and 6 show
                // "3-6岁".
                if(!TextUtils.isEmpty(""+eventCat.getAgeStart())&&!TextUtils.isEmpty(""+eventCat.getAgeEnd())){
                    tvAge.setText(eventCat.getAgeStart()+"-"+eventCat.getAgeEnd()+"岁");
                }
                // An empty title or time description leaves the layout's own text in place.
                if(!TextUtils.isEmpty(eventCat.getTitle())){
                    tvCourseName.setText(eventCat.getTitle());
                }
                if(!TextUtils.isEmpty(eventCat.getTimeDesc())){
                    tv_storePrice.setText(eventCat.getTimeDesc());
                }
                // Status values other than "1", "2" and "3", null included, leave the cover
                // without a badge.
                switch (String.valueOf(eventCat.getEventStatus())){
                    case "1":
                        ivEventCover.setBackgroundResource(R.drawable.ic_event_prepare);
                        break;
                    case "2":
                        ivEventCover.setBackgroundResource(R.drawable.ic_event_ing);
                        break;
                    case "3":
                        ivEventCover.setBackgroundResource(R.drawable.ic_event_end);
                        break;
                }



                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EventDetailActivity.class);
                        // Both ids are sent as strings, not numbers.
                        intent.putExtra("eventCat", "" + eventCat.getId());
                        intent.putExtra("eventCatStoreId", "" + id);
                        NavUtils.toActivity(context, intent);
                    }
                });
                // The inflated view is added to the pager and returned as its own key, so
                // isViewFromObject can compare by identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return eventCats.size();
            }
        });
        //cycle
        initCycle();
    }

    /**
     * Adds one indicator per event, inflated without attaching and then added, and keeps them in
     * the same order as the pages so that page i maps to cycleViewList[i].
     */
    private void initCycle() {
        mCycleViewContainer.removeAllViews();
        for (int i = 0; i < mEventCats.size(); i++) {
            View cycleView = mLayoutInflater.inflate(cycleLayout, mCycleViewContainer, false);
            mCycleViewContainer.addView(cycleView);
            cycleViewList.add(cycleView);
        }
        //default select first
        if (cycleViewList.size() > 0) {
            currentSelectedCycle = cycleViewList.get(0);
            currentSelectedCycle.setSelected(true);
        }
    }

    public void startScroll() {
        isAutoScroll = true;
        sendScrollMessage();
    }

    public void pause() {
        stopScroll();
    }

    public void resume() {
        startScroll();
    }

    public boolean isScrolling() {
        return isAutoScroll;
    }

    /**
     * Removing any pending message first keeps at most one tick queued, so repeated startScroll or
     * resume calls do not speed up the scrolling.
     */
    private void sendScrollMessage() {
        if (isAutoScroll) {
            mScrollHandler.removeMessages(SCROLL_WHAT);
            mScrollHandler.sendEmptyMessageDelayed(SCROLL_WHAT, scrollInterval);
        }
    }

    /**
     * Wraps after the last page. With 3 events, page 2 gives target 3, and 3 % 3 == 0 resets it to
     * 0; page 0 gives 1. setCurrentItem then fires onPageSelected, which moves the indicator.
     */
    private void scroll() {
        if (isAutoScroll) {
            int targetScrollPosition = mViewPager.getCurrentItem() + 1;
            if (targetScrollPosition % mEventCount == 0)
                targetScrollPosition = 0;
            mViewPager.setCurrentItem(targetScrollPosition, true);
            sendScrollMessage();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        changeSelected(position);
    }

    /**
     * Clears the old indicator, then selects the one at position % mEventCount. With 3 events,
     * position 4 selects index 1; the size check skips selection if the indicators are fewer.
     */
    private void changeSelected(int toPostion) {
        if (currentSelectedCycle != null) {
            currentSelectedCycle.setSelected(false);
        }
        if (cycleViewList.size() > 0) {
            if (cycleViewList.size() > toPostion % mEventCount) {
                currentSelectedCycle = cycleViewList.get(toPostion % mEventCount);
                currentSelectedCycle.setSelected(true);
            }
        }
    }

    /**
     * Clears the flag and removes the queued message, so no further advance is scheduled until
     * startScroll runs again.
     */
    public void stopScroll() {
        isAutoScroll = false;
        mScrollHandler.removeMessages(SCROLL_WHAT);
    }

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

    /**
     * Handler() binds to the Looper of the thread constructing this object, so construction must
     * happen on a thread with a Looper, normally the main thread, where the page changes also run.
     */
    private ScrollHandler mScrollHandler = new ScrollHandler();

}
