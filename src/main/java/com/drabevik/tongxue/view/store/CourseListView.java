package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Course;

import java.util.List;

/**
 * Load-more course list; each notify method refreshes one filter list.
 */
public interface CourseListView extends MvpLoadMoreView<List<Course>> {
    void notifySortList();

    void notifyCatFirstList();

    void notifyCatSecondList();

    void notifyAreaFirstList();

    void notifyAreaSecondList();

    void notifyAgeGroupList();
}
