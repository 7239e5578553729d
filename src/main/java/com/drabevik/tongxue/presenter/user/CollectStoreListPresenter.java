/*
 * Contract for a paged list of collected stores, loaded or refreshed, with removal of a collected
 * store.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.user.CollectStoreListView;

public interface CollectStoreListPresenter extends MvpLoadMorePresenter<CollectStoreListView>{
    void fetchCollectStores(boolean pullToRefresh);
    void cancelCollect(int id);
}
