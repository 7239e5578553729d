package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.strategy.RecommendEventView;

/**
 * Paged event search; searchEvents starts a new search for the given keyword.
 */
public interface RecommendEventPresenter extends MvpLoadMorePresenter<RecommendEventView> {
    void searchEvents(String keyword, boolean pullToRefresh);
}
