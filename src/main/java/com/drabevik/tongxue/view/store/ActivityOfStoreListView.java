/*
 * Load-more list of a store's events, paged as lists of EventCat.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.EventCat;

import java.util.List;

public interface ActivityOfStoreListView extends MvpLoadMoreView<List<EventCat>> {
}
