/*
 * Drives a paged message list through the circle model, using list kind 1 for both fetching and
 * clearing. Every load path goes through fetchMessage(loadStatus, page). That method stores the
 * load kind in the inherited mLoadStatus before sending the request, so the value is already set
 * when the result event returns. onEvent then passes the list, status and message to the inherited
 * viewSwitch. Clear and delete results reach the view only when their event status is 0.
 */
package com.drabevik.tongxue.presenter.message;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Msg;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.message.ListMessageView;

import java.util.ArrayList;
import java.util.List;

public class ListMessagePresenterImpl extends MvpLoadMoreCommonPresenter<ListMessageView, List<Msg>> implements ListMessagePresenter {

    CircleModel circleModel = new CircleModelImpl(mCtx);

    public ListMessagePresenterImpl(Context context) {
        super(context, new ArrayList<Msg>(), 0, 1);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Both load-more paths show the footer spinner and request the given page with load kind
        // 2. The page number is passed on unchanged, so load more at page 3 becomes
        // fetchMessage(2, 3).
        getView().showFooterLoadingView();
        fetchMessage(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchMessage(2, currentPage);
    }


    // loadStatus: 0 first load, 1 refresh, 2 load more
    public void fetchMessage(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            // Only a first load shows the full loading view; refresh and load-more rely on their
            // own indicators.
            getView().showLoading(true);
        }
        SPUtil.getUser(mCtx);
        // If no user is logged in, no request is sent and the view shows the login screen instead.
        if (User.isLogined(mCtx)) {
            circleModel.fetchListMessage(SPUtil.getUser(mCtx).getId(),1,currentPage);
        } else {
            getView().showLoginView();
        }
    }

    @Override
    public void fetchMessage(boolean pullToRefresh) {
        if (!pullToRefresh) {
            // false maps to (0, 1), a full-screen loader and page 1. true maps to (1, 1), page 1
            // again without the full-screen loader.
            fetchMessage(0, 1);
        } else {
            fetchMessage(1, 1);
        }
    }

    @Override
    public void clearMsg() {
        // Passing kind 1 clears the same kind of list that fetchMessage requests.
        circleModel.clearMsg(SPUtil.getUser(mCtx).getId(),1);
    }

    @Override
    public void deleteMsg(long msgId) {
        circleModel.deleteMsg(msgId);
    }

    public void onEvent(CircleModelImpl.FetchListMessageEvent event) {
        viewSwitch(event.getFetchListMessageResponse().getMsgList(), event.getStatus(), event.getMsg());
    }


    public void onEvent(CircleModelImpl.ClearMsgEvent event) {
        if (event.getStatus() == 0) {
            getView().clearSucc();
        }
    }

    public void onEvent(CircleModelImpl.DeleteMsgEvent event) {
        if (event.getStatus() == 0) {
            getView().deleteSucc();
        }
    }

}
