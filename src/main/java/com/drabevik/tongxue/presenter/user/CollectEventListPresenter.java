/*
 * Contract for a paged list of collected events, loaded or refreshed, with removal of a collected
 * event.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.user.CollectEventListView;

public interface CollectEventListPresenter extends MvpLoadMorePresenter<CollectEventListView>{
    void fetchCollectEvents(boolean pullToRefresh);
    void cancelCollect(int id);
}
