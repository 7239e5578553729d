package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.strategy.RecommendCourseView;

/**
 * Paged course search; searchCourses starts a new search for the given keyword.
 */
public interface RecommendCoursePresenter extends MvpLoadMorePresenter<RecommendCourseView> {
    void searchCourses(String keyword, boolean pullToRefresh);
}
