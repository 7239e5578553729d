/*
 * Drives a paged praise list through the circle model, using list kind 2 for both fetching and
 * clearing. Every load goes through fetchPraise(loadStatus, page). That method stores the load
 * kind in the inherited mLoadStatus before requesting, so the value is in place when
 * FetchListMessageEvent arrives in onEvent. onEvent then hands the list, status and message to
 * viewSwitch. Clear and delete outcomes reach the view only for event status 0.
 */
package com.drabevik.tongxue.presenter.message;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Msg;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.message.ListPariseView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ListParisePresenterImpl extends MvpLoadMoreCommonPresenter<ListPariseView, List<Msg>> implements ListParisePresenter {

    CircleModel circleModel = new CircleModelImpl(mCtx);

    public ListParisePresenterImpl(Context context) {
        super(context, new ArrayList<Msg>(), 0, 1);
    }

    @Override
    public void onLoadMore(int currentPage) {
        getView().showFooterLoadingView();
        // Load more and its error-retry button act the same way: show the footer spinner, then
        // fetch the given page with load kind 2.
        fetchPraise(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchPraise(2, currentPage);
    }


    // loadStatus: 0 first load, 1 refresh, 2 load more
    public void fetchPraise(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            // The full-screen loader is shown only for load kind 0.
            getView().showLoading(true);
        }
        SPUtil.getUser(mCtx);
        if (User.isLogined(mCtx)) {
            // The second argument, 2, selects the praise list kind; the message list passes 1 to
            // the same model method.
            circleModel.fetchListMessage(SPUtil.getUser(mCtx).getId(), 2,currentPage);
        } else {
            // The not-logged-in branch writes an error log line before the view switches to login.
            LogUtils.e("gtt0", "未登录");
            getView().showLoginView();
        }
    }


    @Override
    public void fetchParise(boolean pullToRefresh) {
        if (!pullToRefresh) {
            // A first load becomes (0, 1) and a pull-to-refresh becomes (1, 1); both start at page
            // 1.
            fetchPraise(0, 1);
        } else {
            fetchPraise(1, 1);
        }
    }

    @Override
    public void clearMsg() {
        circleModel.clearMsg(SPUtil.getUser(mCtx).getId(),2);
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
