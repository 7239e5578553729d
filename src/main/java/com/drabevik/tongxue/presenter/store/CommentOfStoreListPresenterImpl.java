/*
 * Loads a store's comments page by page, in the same way as the store event list. Every request
 * stores its load status in the inherited mLoadStatus before it calls the model. When the matching
 * reply arrives in onEvent, viewSwitch receives the comments, the reply's status and its message.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.CommentOfStoreListView;

import java.util.List;

/**
 * 门店的所有评论
 */
public class CommentOfStoreListPresenterImpl extends MvpLoadMoreCommonPresenter<CommentOfStoreListView, List<StoreComment>> implements CommentOfStoreListPresenter {
    String storeId;
    StoreModel mModel;

    public CommentOfStoreListPresenterImpl(Context context, String storeId, List<StoreComment> data) {
        super(context, data, 0, 1);
        this.storeId = storeId;
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Load more and the error retry both use currentPage as the page index.
        fetchComments(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        fetchComments(2, currentPage);
    }

    @Override
    public void fetchComments(boolean isForce) {
        // isForce only chooses the status. false gives a first load (status 0), which shows the
        // loading view. true gives a pull to refresh (status 1). Either way the page is 1; for
        // example, fetchComments(true) runs as status 1, page 1.
        if (!isForce) {
            fetchComments(0, 1);
        } else {
            fetchComments(1, 1);
        }
    }

    // status: 0 first load, 1 pull to refresh, 2 load more
    private void fetchComments(int status, int pageIndex) {
        mLoadStatus = status;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        mModel.fetchComments(storeId, pageIndex);

    }

    public void onEvent(StoreModelImpl.CommentListEvent event) {
        viewSwitch(event.getComments(), event.getStatus(), event.getMsg());
    }
}
