/*
 * Load-more view for event search result fields. It also receives matching strings as an array,
 * the stored search history, and notices after one history entry or all history is deleted.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.model.store.EventSearchResponse;

import java.util.List;

public interface EventSearchView extends MvpLoadMoreView<List<EventSearchResponse.EventResult.Eventfields>> {
    void fetchSearchSucc(String[] data);

    void fetchSearchHistorysSucc(List<SearchAddressHistoryBean> data);

    void deleteHistory();

    void deleteAllSearchHistory();
}
