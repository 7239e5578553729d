package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.strategy.RecommendCourseView;

/**
 * Paged course search; searchStores starts a new search for the given keyword.
 */
public interface RecommendCoursePresenter extends MvpLoadMorePresenter<RecommendCourseView> {
    void searchStores(String keyword, boolean pullToRefresh);
}
