/*
 * Presenter contract for a course detail screen. It loads the course, adds the course to or
 * removes it from the user's collection, and sends a freePhone request.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.CourseDetailView;

public interface CourseDetailPresenter extends MvpPresenter<CourseDetailView> {

    void fetchCourseDetail(String courseId, boolean pullToRefresh);

    void cancelCollect(int courseId);
    void collect(int courseId);
    void freePhone(String mobile, String storeId, String phones);

}
