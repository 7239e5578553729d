/*
 * Contract for a paged list of collected strategies: a first or pull-to-refresh fetch, and
 * cancelling one collection by id.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.user.CollectStrategyListView;

public interface CollectStrategyListPresenter extends MvpLoadMorePresenter<CollectStrategyListView> {
    void fetchCollectStrategys(boolean pullToRefresh);
    void cancelCollect(int strategyId);
}
