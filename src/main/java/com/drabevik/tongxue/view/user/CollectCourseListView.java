package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Course;

import java.util.List;

/**
 * collectSucc/collectFail report the result of cancelling a collect.
 */
public interface CollectCourseListView extends MvpLoadMoreView<List<Course>> {
    void collectSucc();

    void collectFail();
}
