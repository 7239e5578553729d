/*
 * Load-more view paging event result fields. The notify methods tell it that its sort, two-level
 * category, two-level area or age-group lists have changed.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.store.EventSearchResponse;

import java.util.List;

public interface EventListView  extends MvpLoadMoreView<List<EventSearchResponse.EventResult.Eventfields>>{
    void notifySortList();
    void notifyCatFirstList();
    void notifyCatSecondList();
    void notifyAreaFirstList();
    void notifyAreaSecondList();
    void notifyAgeGroupList();

}
