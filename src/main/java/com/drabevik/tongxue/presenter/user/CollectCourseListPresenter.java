/*
 * Contract for a paged list of collected courses, loaded or refreshed, with removal of a collected
 * course.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.user.CollectCourseListView;

public interface CollectCourseListPresenter  extends MvpLoadMorePresenter<CollectCourseListView>{
    void fetchCollectCourses(boolean pullToRefresh);

    void cancelCollect(int id);
}
