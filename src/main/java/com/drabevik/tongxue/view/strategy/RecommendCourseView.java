/*
 * View contract receiving recommended courses as load-more lists of course search result items.
 */
package com.drabevik.tongxue.view.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.store.CourseSearchResponse;

import java.util.List;

public interface RecommendCourseView extends MvpLoadMoreView<List<CourseSearchResponse.Result.Item>> {



}
