/*
 * Pages through the user's collected stores and removes stores from the collection. Paging and
 * refresh go through the private fetchCollectStores, which records the load status and sends the
 * user's id, stored location, list type and page to UserModel. Every StoreListEvent goes to
 * viewSwitch. isCollect makes the cancel handler react only after this presenter has sent a
 * cancel.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.CollectStoreListView;

import java.util.List;

public class CollectStoreListPresenterImpl extends MvpLoadMoreCommonPresenter<CollectStoreListView, List<Store>> implements CollectStoreListPresenter {
    UserModel mModel;
    private int type;
    private Boolean isCollect;
    public CollectStoreListPresenterImpl(Context ctx,List<Store> dataList,int type) {
        super(ctx,dataList,0,1);
        this.type =type;
        mModel = new UserModelImpl(mCtx);
        isCollect = false;
    }

    @Override
    public void onLoadMore(int currentPage) {
        fetchCollectStores(2,currentPage);
    }
    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchCollectStores(2,currentPage);
    }
    @Override
    public void fetchCollectStores(boolean pullToRefresh) {
        // Either choice restarts at page 1: false becomes status 0 and true becomes status 1,
        // while paging uses status 2.
        if (pullToRefresh==false){
            fetchCollectStores(0, 1);
        }else {
            fetchCollectStores(1,1);
        }
    }
    @Override
    public void cancelCollect(int id) {
        isCollect = true;
        // Type code 1 is used here, where the course list sends 2 and the event list sends 5.
        mModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 1, ""+id);
    }

    private void fetchCollectStores(int loadStatus,int currentPage){
        mLoadStatus = loadStatus;
        if (mLoadStatus==0){
            // Only a first load, status 0, shows the full-screen loading view.
            getView().showLoading(false);
        }
        User user = SPUtil.getUser(mCtx);
        mModel.fetchCollectStores(user.getId(),SPUtil.getLatitude(mCtx),SPUtil.getLongitude(mCtx),type, currentPage);
    }
    public void onEvent(StoreModelImpl.StoreListEvent event){
        // Every StoreListEvent received reaches viewSwitch; no flag ties it to a request made from
        // here.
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
