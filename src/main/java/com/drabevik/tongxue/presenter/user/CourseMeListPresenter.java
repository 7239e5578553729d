/*
 * Contract for fetching the user's course list for a given year and week.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.CourseMeListView;

public interface CourseMeListPresenter extends MvpPresenter<CourseMeListView> {
    void fetchCollectCourses(String year , String week , int CouresOrMe);

}
