/*
 * Presenter contract for a store's paged event list, which can be fetched normally or forced.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.store.ActivityOfStoreListView;

public interface ActivityOfStoreListPresenter extends MvpLoadMorePresenter<ActivityOfStoreListView> {
    void fetchEvent(boolean isForce);
}
