/*
 * View contract receiving recommended stores as load-more lists of store search result items.
 */
package com.drabevik.tongxue.view.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.store.StoreSearchResponse;

import java.util.List;

public interface RecommendStoreView extends MvpLoadMoreView<List<StoreSearchResponse.Result.Item>> {



}
