/*
 * Loads the paged strategy list and handles collecting strategies. Every fetch path ends in the
 * private fetchStrategys, which records a load status in mLoadStatus and asks StrategyModel for a
 * page. The StrategyListEvent that answers it is handed to the base class's viewSwitch while that
 * status is still set. Collect results come back as UserModel events.
 */
package com.drabevik.tongxue.presenter.strategy;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.strategy.StrategyModel;
import com.drabevik.tongxue.model.strategy.StrategyModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.strategy.StrategyView;

import java.util.ArrayList;
import java.util.List;

public class StrategyPresenterImpl extends MvpLoadMoreCommonPresenter<StrategyView,List<Strategy>> implements StrategyPresenter{
    StrategyModel mModel;
    UserModel mUserModel;
    public StrategyPresenterImpl(Context ctx) {
        super(ctx,new ArrayList<Strategy>(),0,1);
        mModel = new StrategyModelImpl(mCtx);
        mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Both paging paths show the footer spinner first and then request the page with status 2.
        getView().showFooterLoadingView();
        fetchStrategys(2,currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchStrategys(2,currentPage);
    }

    @Override
    public void fetchStrategys(boolean pullToRefresh) {
        // Either choice restarts at page 1: false becomes status 0 and true becomes status 1.
        if (pullToRefresh==false){
            fetchStrategys(0, 1);
        }else {
            fetchStrategys(1,1);
        }
    }
    @Override
    public void cancelCollect(int id) {
        mUserModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 4, ""+id);
    }

    @Override
    public void collect(int id) {
        mUserModel.collect(SPUtil.getUser(mCtx).getId(),4,""+id);
    }

    /**
     * Status 0 means success and anything else means failure; events that arrive with no view
     * attached are dropped.
     */
    public void onEvent(UserModelImpl.CollectEvent event){
        if (getView()!=null){
            if (event.getStatus()==0){
                getView().collectSucc();
            }else {
                getView().collectFail();
            }
        }
    }
    public void onEvent(UserModelImpl.CancelCollectEvent event){
        if (getView()!=null){
            if (event.getStatus()==0){
                getView().cancelCollectSucc();
            }else {
                getView().cancelCollectFail();
            }
        }
    }
    private void fetchStrategys(int loadStatus,int currentPage){
        mLoadStatus = loadStatus;
        // Only a first load, status 0, puts up the full-screen loading view; refresh and paging
        // skip it.
        if (mLoadStatus==0){
            getView().showLoading(false);
        }
        // A logged-in user's id is sent as a string; otherwise an empty string is sent.
        if (User.isLogined(mCtx)) {
            User user = SPUtil.getUser(mCtx);
            mModel.fetchStrategys(""+user.getId(), currentPage);
        }else {
            mModel.fetchStrategys("", currentPage);
        }
    }
    public void onEvent(StrategyModelImpl.StrategyListEvent event){
        viewSwitch(event.getStrategys(), event.getStatus(), event.getMsg());
    }
}
