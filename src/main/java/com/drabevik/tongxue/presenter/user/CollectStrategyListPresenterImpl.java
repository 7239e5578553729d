/*
 * Loads the signed-in user's collected strategies page by page and lets the user cancel a
 * collection. Each fetch path records a load status before asking the user model: 0 for a first
 * load with a loading view, 1 for pull-to-refresh, 2 for the next page. The model's strategy list
 * event is passed on to the inherited viewSwitch. Cancel results reach the view only while the
 * isCollect flag is set.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.strategy.StrategyModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.CollectStrategyListView;

import java.util.List;

public class CollectStrategyListPresenterImpl extends MvpLoadMoreCommonPresenter<CollectStrategyListView, List<Strategy>> implements CollectStrategyListPresenter {

    UserModel mModel;
    private int type;
    /**
     * Set by cancelCollect and cleared after one cancel event is handled, so only the first cancel
     * event after this presenter's own request reaches the view.
     */
    private Boolean isCollect;

    public CollectStrategyListPresenterImpl(Context context, List<Strategy> dataList, int type) {
        super(context, dataList, 0, 1);
        this.type = type;
        mModel = new UserModelImpl(mCtx);
        isCollect = false;
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Both load-more paths use status 2 with the page number passed in, so a retry after an
        // error asks for the same page again.
        fetchCollectStrategys(2 , currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchCollectStrategys(2 , currentPage);
    }

    @Override
    public void fetchCollectStrategys(boolean pullToRefresh) {
        if (!pullToRefresh) {//显示加载中
            fetchCollectStrategys(0 , 1);
        } else {//下拉刷新
            fetchCollectStrategys(1 , 1);
        }

    }

    @Override
    public void cancelCollect(int strategyId) {
        isCollect = true;
        mModel.cancelCollect(SPUtil.getUser(mCtx).getId() , 4 , ""+strategyId);
    }

    private void fetchCollectStrategys(int loadStatus , int currentPage) {
        // Stored in the inherited mLoadStatus before the request is sent; only status 0 shows the
        // full loading view.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        User user = SPUtil.getUser(mCtx);
        // The coordinates come from saved preferences, and type is the value fixed in the
        // constructor.
        mModel.fetchCollectStrategys(user.getId() , SPUtil.getLatitude(mCtx) , SPUtil.getLongitude(mCtx) , type , currentPage);
    }

    @SuppressWarnings("unused")
    public void onEvent(StrategyModelImpl.StrategyListEvent event){
        viewSwitch(event.getStrategys() , event.getStatus() , event.getMsg());
    }

    @SuppressWarnings("unused")
    public void onEvent(UserModelImpl.CancelCollectEvent event){
        if (isCollect) {
            if(getView() != null){
                if(event.getStatus() == 0){
                    getView().collectSucc();
                }else{
                    getView().collectFail();
                }
            }
            isCollect = false;
        }
    }
}
