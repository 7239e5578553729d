/*
 * Declares the paged store-search contract: start a new keyword search, with or without
 * pull-to-refresh.
 */
package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.strategy.RecommendStoreView;

public interface RecommendStorePresenter extends MvpLoadMorePresenter<RecommendStoreView> {
    void searchStores(String keyword, boolean pullToRefresh);
}
