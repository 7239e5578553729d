/*
 * Presenter contract for a store's paged comment list, which can be fetched normally or forced.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.store.CommentOfStoreListView;

/**
 * 门店的所有评论
 */
public interface CommentOfStoreListPresenter extends MvpLoadMorePresenter<CommentOfStoreListView> {
    void fetchComments(boolean isForce);
}
