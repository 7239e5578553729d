// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter (not served): a presenter that loads further pages.
package com.hannesdorfmann.mosby.mvp.custom;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface MvpLoadMorePresenter<V extends MvpLoadMoreView> extends MvpPresenter<V> {

    void onLoadMore(int currentPage);

    void onLoadMoreErrorBtnClick(int currentPage);
}
