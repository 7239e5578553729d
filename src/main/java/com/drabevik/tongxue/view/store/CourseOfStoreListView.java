/*
 * Load-more list of a store's courses, paged as lists of Course.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Course;

import java.util.List;

public interface CourseOfStoreListView extends MvpLoadMoreView<List<Course>> {
}
