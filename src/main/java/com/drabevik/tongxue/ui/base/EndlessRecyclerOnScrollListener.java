/*
 * Triggers paged loading as a RecyclerView driven by a LinearLayoutManager scrolls near its end.
 * onScrolled compares the item count with oneScreenCount to report the not-full and full states
 * once per change. It then uses previousTotal and loading to allow a single onLoadMore call until
 * the item count grows. reachEnd stops all further loading checks. resetStatus resets the page
 * counter and loading state, for example before a refresh.
 */
package com.drabevik.tongxue.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tubb.common.LogUtils;

/**
 * 处理RecyclerView的分页加载滑动事件，监听LinearLayoutManager
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 3; //预加载的item个数
    /**
     * Below this item count, the list counts as not filling the screen and no paging is attempted.
     */
    private int oneScreenCount = 20; //屏幕一显示项数，即页数
    private volatile int previousTotal = 0; // The total number of items in the dataset after the last load
    /**
     * Starts true, so the first onLoadMore can fire only after the first data arrives and raises
     * the total above previousTotal.
     */
    private volatile boolean loading = true; // True if we are still waiting for the last set of data to load.
    private volatile int currentPage = 1; //加载滚动页码
    private LinearLayoutManager mLinearLayoutManager;
    private volatile boolean isFillWindow = true;
    private boolean reachEnd; //是否到达最后一页

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = mLinearLayoutManager.getItemCount();
        int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        // onNotFillWindow and onFillWindow each fire only when isFillWindow changes. Repeated
        // scroll events in the same state do not call them again.
        if (totalItemCount < oneScreenCount) {
            //若不够一屏
            if (isFillWindow) {
                onNotFillWindow();
                isFillWindow = false;
            }
        } else {
            //判断是否到达尾页
            if (reachEnd) {
                return;
            }

            if (!isFillWindow) {
                onFillWindow();
                isFillWindow = true;
            }
            //判断是否增加数据
            if (loading) {
                // A growing total means the requested page has arrived, so loading is cleared and
                // the new total is recorded.
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            //Reach the end in here
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
                //end has been reached
                currentPage++;
                // Example: 40 items, 8 children and first visible position 30 gives 32 <= 33, so
                // page 2 is requested. loading then blocks further requests until the count
                // exceeds 40.
                onLoadMore(currentPage);
                loading = true;
            }
        }
    }

    public int getOneScreenCount() {
        return oneScreenCount;
    }

    public void setOneScreenCount(int oneScreenCount) {
        this.oneScreenCount = oneScreenCount;
    }

    /**
     * reachEnd and isFillWindow are not reset here; setReachEnd must be used to clear the end
     * state.
     */
    public void resetStatus() {
        currentPage = 1;
        previousTotal = 0;
        loading = true;
    }

    public abstract void onLoadMore(int currentPage);

    public int getCurrentPage() {
        return currentPage;
    }

    public void onNotFillWindow() {
    }

    public void onFillWindow() {
    }

    public void setReachEnd(boolean reachEnd) {
        this.reachEnd = reachEnd;
        LogUtils.e("reach end " + reachEnd);
    }
}
