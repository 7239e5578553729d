/*
 * Loads a store's event categories page by page for its view. Each entry point turns into a load
 * status and a page index. That status is stored in the inherited mLoadStatus, and the model is
 * asked for that page. None of these methods returns data: the reply comes back later through
 * onEvent, which passes the list, status and message to the inherited viewSwitch.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.ActivityOfStoreListView;

import java.util.List;

/**
 * 门店的所有活动
 */
public class ActivityOfStoreListPresenterImpl extends MvpLoadMoreCommonPresenter<ActivityOfStoreListView, List<EventCat>> implements ActivityOfStoreListPresenter {
    String storeId;
    StoreModel mModel;

    public ActivityOfStoreListPresenterImpl(Context context, String storeId, List<EventCat> data) {
        super(context, data, 0, 1);
        this.storeId = storeId;
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public void fetchEvent(boolean isForce) {
        // A normal fetch becomes a first load (status 0), which calls showLoading(false) on the
        // view. A forced fetch becomes a pull to refresh (status 1). Both start again from page 1,
        // so onLoadMore later supplies pages 2 and up.
        if (!isForce) {
            fetchActivitys(0, 1);
        } else {
            fetchActivitys(1, 1);
        }
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Load more and its retry both pass currentPage straight through as the page index.
        fetchActivitys(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchActivitys(2, currentPage);
    }

    // status: 0 first load, 1 pull to refresh, 2 load more
    private void fetchActivitys(int status, int pageIndex) {
        mLoadStatus = status;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.fetchEvents(storeId, pageIndex);
    }

    public void onEvent(StoreModelImpl.EventListEventStore event) {
        viewSwitch(event.getEventCats(), event.getStatus(), event.getMsg());
    }
}
