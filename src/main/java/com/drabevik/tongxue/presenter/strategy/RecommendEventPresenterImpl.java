/*
 * Runs a paged event search for the current keyword, sending the user's saved city area,
 * coordinates and id with each request. Load-more and retry calls use status 2 with the requested
 * page. A new search uses page 1, with status 0 for a plain load or 1 for pull-to-refresh. The
 * private searchEvents saves that status and calls the store model. The matching onEvent later
 * passes the returned items to the inherited viewSwitch along with the status and message.
 */
package com.drabevik.tongxue.presenter.strategy;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.strategy.RecommendEventView;

import java.util.List;

public class RecommendEventPresenterImpl extends MvpLoadMoreCommonPresenter<RecommendEventView, List<EventSearchResponse.EventResult.Eventfields>> implements RecommendEventPresenter {

    StoreModel mModel;
    private Boolean isCollect;
    /**
     * Current search term. The constructor seeds it from type, and searchEvents(String, boolean)
     * overwrites it before page 1 is requested.
     */
    String keyword;

    public RecommendEventPresenterImpl(Context context, List<EventSearchResponse.EventResult.Eventfields> dataList, String type) {
        super(context, dataList, 0, 1);
        this.keyword = type;
        mModel = new StoreModelImpl(mCtx);
        isCollect = false;
    }

    @Override
    public void onLoadMore(int pageNo) {
        searchEvents(2, pageNo);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int pageNo) {
        searchEvents(2, pageNo);
    }

    @Override
    public void searchEvents(String keyword, boolean pullToRefresh) {
        this.keyword = keyword;
        if (!pullToRefresh) {
            searchEvents(0, 1);
        } else {
            searchEvents(1, 1);
        }
    }

    private void searchEvents(int loadStatus, int pageNo) {
        mLoadStatus = loadStatus;
        // Only a first load shows the loading view; a refresh or next page leaves the current list
        // on screen.
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        // Parsing throws on missing or non-numeric saved coordinates, and the model is never
        // called.
        double latitude = Double.parseDouble(SPUtil.getLatitude(mCtx));
        double longitude = Double.parseDouble(SPUtil.getLongitude(mCtx));
        String userId = "" + SPUtil.getUser(mCtx).getId();
        mModel.searchEvent(keyword, SPUtil.getCity(mCtx).getAreaId(), latitude, longitude, userId, pageNo);
    }

    public void onEvent(StoreModelImpl.EventSearchListOfMapEvent e) {
        viewSwitch(e.getEventSearchResponse().getResult().getItems(), e.getStatus(), e.getMsg());
    }


}
