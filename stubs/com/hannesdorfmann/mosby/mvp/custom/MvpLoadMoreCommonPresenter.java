// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter (not served): keeps the rows of a paged list and hands each page result to the view.
package com.hannesdorfmann.mosby.mvp.custom;

import android.content.Context;

import java.util.List;

public abstract class MvpLoadMoreCommonPresenter<V extends MvpLoadMoreView<M>, M extends List>
        extends MvpCommonPresenter<V> implements MvpLoadMorePresenter<V> {
    /** 0 first load, 1 pull to refresh, 2 load more. */
    protected int mLoadStatus;
    protected M mDataList;

    public MvpLoadMoreCommonPresenter(Context context, M dataList, int loadStatus, int firstPage) {
        super(context);
        mDataList = dataList;
        mLoadStatus = loadStatus;
    }

    /** Hands a page result (status 0 success, otherwise failure with msg) to the view by mLoadStatus. */
    @SuppressWarnings("unchecked")
    protected void viewSwitch(M data, int status, String msg) {
        V view = getView();
        if (view == null) return;
        if (status != 0) {
            if (mLoadStatus == 2) view.showFooterErrorView();
            else view.showError(new Exception(msg), mLoadStatus == 1);
            return;
        }
        if (mLoadStatus == 2) {
            if (data == null || data.isEmpty()) {
                view.reachEnd();
                return;
            }
            mDataList.addAll(data);
            view.setLoadMoreData(mDataList);
        } else {
            mDataList.clear();
            if (data != null) mDataList.addAll(data);
            view.setData(mDataList);
            view.showContent();
            view.refreshSucc();
        }
    }
}
