/*
 * Declares the course-search presenter: paged keyword searches with pull-to-refresh and load-more
 * from MvpLoadMorePresenter, plus stored search history (list, insert, clear all, delete one) and
 * a separate keyword lookup.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.view.store.CourseSearchView;

public interface CourseSearchPresenter extends MvpLoadMorePresenter<CourseSearchView> {

    int PAGE_COUNT = 20;

    void searchCourses(String keyword, boolean pullToRefresh);

    void fetchSearchHistorys();

    void insertSearchKeyword(String keyword);

    void clearAllSearchHistory();

    void deleteHistory(SearchAddressHistoryBean searchAddressHistoryBean);

    void searchKeyword(String keyword);
}
