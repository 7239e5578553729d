/*
 * Presenter contract for the paged praise list, with the same shape as the message list: fetch or
 * refresh, clear all, and delete by id.
 */
package com.drabevik.tongxue.presenter.message;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.message.ListPariseView;

public interface ListParisePresenter  extends MvpLoadMorePresenter<ListPariseView> {

    void fetchParise(boolean pullToRefresh);

    void clearMsg();

    void deleteMsg(long msgId);
}
