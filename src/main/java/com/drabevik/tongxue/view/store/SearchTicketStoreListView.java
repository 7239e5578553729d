/*
 * Load-more view paging store search items. The notify methods tell it that its sort, two-level
 * category, two-level area or age-group lists have changed.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.store.StoreSearchResponse;

import java.util.List;

public interface SearchTicketStoreListView extends MvpLoadMoreView<List<StoreSearchResponse.Result.Item>> {

    void notifySortList();
    void notifyCatFirstList();
    void notifyCatSecondList();
    void notifyAreaFirstList();
    void notifyAreaSecondList();
    void notifyAgeGroupList();

}
