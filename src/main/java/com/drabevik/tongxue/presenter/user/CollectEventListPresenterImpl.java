/*
 * Pages through the user's collected events and removes them from the collection. Paging and
 * refresh go through the private fetchCollectEvents, which records the load status and sends the
 * user's id, stored location, list type and page to UserModel. Every EventListEvent goes to
 * viewSwitch. isCollect makes the cancel handler react only after this presenter has sent a
 * cancel.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.CollectEventListView;

import java.util.List;

public class CollectEventListPresenterImpl extends MvpLoadMoreCommonPresenter<CollectEventListView, List<EventCat>> implements CollectEventListPresenter {
    UserModel mModel;
    private int type;
    private Boolean isCollect;
    public CollectEventListPresenterImpl(Context ctx,List<EventCat> dataList,int type) {
        super(ctx,dataList,0,1);
        this.type =type;
        mModel = new UserModelImpl(mCtx);
        isCollect = false;
    }

    @Override
    public void onLoadMore(int currentPage) {
        fetchCollectEvents(2,currentPage);
    }
    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchCollectEvents(2,currentPage);
    }
    @Override
    public void fetchCollectEvents(boolean pullToRefresh) {
        // Either choice restarts at page 1: false becomes status 0 and true becomes status 1,
        // while paging uses status 2.
        if (pullToRefresh==false){
            fetchCollectEvents(0, 1);
        }else {
            fetchCollectEvents(1,1);
        }
    }
    @Override
    public void cancelCollect(int id) {
        isCollect = true;
        mModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 5, ""+id);
    }

    private void fetchCollectEvents(int loadStatus,int currentPage){
        mLoadStatus = loadStatus;
        // Only a first load shows the full-screen loading view.
        if (mLoadStatus==0){
            getView().showLoading(false);
        }
        User user = SPUtil.getUser(mCtx);
        mModel.fetchCollectEvent(user.getId(),SPUtil.getLatitude(mCtx),SPUtil.getLongitude(mCtx),type, currentPage);
    }
    public void onEvent(StoreModelImpl.EventListEvent event){
        // Unlike the course list, no flag gates this handler, so every EventListEvent received
        // reaches viewSwitch.
        viewSwitch(event.getStores(), event.getStatus(), event.getMsg());
    }
    public void onEvent(UserModelImpl.CancelCollectEvent event){
        // isCollect is cleared after the reply, so one cancel yields at most one view callback.
        if (isCollect){
            if (getView()!=null){
                if (event.getStatus()==0){
                    getView().collectSucc();
                }else {
                    getView().collectFail();
                }
            }
            isCollect = false;
        }
    }
}
