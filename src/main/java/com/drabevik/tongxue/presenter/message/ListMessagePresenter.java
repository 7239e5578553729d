/*
 * Presenter contract for the paged message list: first load or pull-to-refresh, clearing all
 * messages, and deleting one message by id.
 */
package com.drabevik.tongxue.presenter.message;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.message.ListMessageView;

public interface ListMessagePresenter extends MvpLoadMorePresenter<ListMessageView> {

    void fetchMessage(boolean pullToRefresh);

    void clearMsg();

    void deleteMsg(long msgId);
}
