/*
 * Load-more view for course search result items. It also receives matching strings as an array,
 * the stored search history, and notices after one history entry or all history is deleted.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.SearchAddressHistoryBean;
import com.drabevik.tongxue.model.store.CourseSearchResponse;

import java.util.List;

public interface CourseSearchView extends MvpLoadMoreView<List<CourseSearchResponse.Result.Item>> {
    void fetchSearchSucc(String[] data);

    void fetchSearchHistorysSucc(List<SearchAddressHistoryBean> data);

    void deleteHistory();

    void deleteAllSearchHistory();
}
