/*
 * Presenter contract for a store's paged course list, which can be fetched normally or forced.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.store.CourseOfStoreListView;

/**
 * 门店的所有课程
 */
public interface CourseOfStoreListPresenter extends MvpLoadMorePresenter<CourseOfStoreListView> {
    void fetchCourses(boolean isForce);
}
