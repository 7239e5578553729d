/*
 * Drives the strategy comment screen. Requests go to StrategyModel and UserModel, and results come
 * back through the onEvent methods, which update the attached view. A comment page that arrives
 * before the detail has succeeded is held in pendingComments and replayed right after
 * strategyDetailSucc. strategyId is kept from the last detail or comment request, and both
 * load-more and the refresh after a delete reuse it.
 */
package com.drabevik.tongxue.presenter.strategy;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.StrategyComment;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.strategy.StrategyModel;
import com.drabevik.tongxue.model.strategy.StrategyModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.strategy.StrategyCommentListView;

import java.util.ArrayList;
import java.util.List;

public class StrategyCommentListPresenterImpl extends MvpLoadMoreCommonPresenter<StrategyCommentListView, List<StrategyComment>> implements StrategyCommentListPresenter {

    StrategyModel mModel;
    UserModel mUserModel;
    /**
     * Set by getStrategyDetail and fetchStrategyComments; onLoadMore and the post-delete refresh
     * read it, so one of those must run before paging.
     */
    String strategyId;
    /** Comments are rows under the article's header, so a page that comes before the article waits for it. */
    boolean detailLoaded;
    /**
     * Holds the latest comment page that arrived before the detail. A newer early page overwrites
     * an older one, and the page stays held if the detail request fails.
     */
    StrategyModelImpl.StrategyCommentListEvent pendingComments;

    public StrategyCommentListPresenterImpl(Context ctx) {
        super(ctx, new ArrayList<StrategyComment>(), 0, 1);
        mModel = new StrategyModelImpl(mCtx);
        mUserModel = new UserModelImpl(mCtx);
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Status 2 marks a page append, which the list event routes to viewSwitch instead of
        // replacing mDataList.
        mLoadStatus = 2;
        mModel.fetchStrategyComments(strategyId, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        onLoadMore(currentPage);
    }

    @Override
    public void getStrategyDetail(String strategyId) {
        this.strategyId = strategyId;
        // A logged-in user's id is sent as a decimal string; otherwise an empty string is sent.
        mModel.fetchStrategyDetail(strategyId, User.isLogined(mCtx) ? "" + SPUtil.getUser(mCtx).getId() : "");
    }

    @Override
    public void collect(int id) {
        mUserModel.collect(SPUtil.getUser(mCtx).getId(), 4, "" + id);
    }

    @Override
    public void cancelCollect(int id) {
        mUserModel.cancelCollect(SPUtil.getUser(mCtx).getId(), 4, "" + id);
    }

    @Override
    public void deleteComment(long commentId) {
        mModel.deleteComment(SPUtil.getUser(mCtx).getId(), commentId);
    }

    public void onEvent(StrategyModelImpl.StrategyDetailEvent event) {
        // With no view attached the event is dropped, so detailLoaded stays false and later
        // comment pages keep being buffered.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                detailLoaded = true;
                getView().strategyDetailSucc(event.getStrategy());
                if (pendingComments != null) {
                    // The replay runs after detailLoaded is set, so the buffered page passes the
                    // gate instead of being buffered again; the buffer is cleared only afterwards.
                    onEvent(pendingComments);
                    pendingComments = null;
                }
            } else {
                getView().showMsg(event.getMsg());
                getView().strategyDetailFail();
            }
        }
    }

    public void onEvent(StrategyModelImpl.DeleteStrategyCommentEvent event) {
        if (getView() != null) {
            getView().showMsg(event.getMsg());
            if (event.getStatus() == 0) {
                // A successful delete reloads from the first page as a pull-to-refresh, replacing
                // whatever pages had been appended.
                fetchStrategyComments(strategyId, true);
            }
        }
    }

    public void onEvent(UserModelImpl.CollectEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().collectSucc();
            } else {
                getView().collectFail();
            }
        }
    }

    public void onEvent(UserModelImpl.CancelCollectEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().cancelCollectSucc();
            } else {
                getView().cancelCollectFail();
            }
        }
    }

    @Override
    public void fetchStrategyComments(String strategyId,boolean pullToRefresh) {
        this.strategyId = strategyId;
        // true gives status 1 and false gives status 0; either way the result replaces the list
        // rather than appending to it.
        mLoadStatus = pullToRefresh ? 1 : 0;
        getView().showLoading(pullToRefresh);
        mModel.fetchStrategyComments(strategyId);
    }

    @Override
    public void comment(String strategyId,String content,String replyCommentId) {
        // When nobody is logged in, nothing is sent and no event follows.
        if (User.isLogined(mCtx)){
            User user = SPUtil.getUser(mCtx);
            mModel.comment(strategyId, user.getId(), content, replyCommentId);
        }
    }

    public void onEvent(StrategyModelImpl.StrategyCommentEvent event){
        if (getView()!=null){
            getView().showMsg(event.getMsg());
            if (event.getStatus()==0){
                getView().commentSucc();
            }
        }
    }
    public void onEvent(StrategyModelImpl.StrategyCommentListEvent event){
        // This gate runs before the view check, so pages are buffered even while no view is
        // attached.
        if (!detailLoaded) {
            pendingComments = event;
            return;
        }
        if (getView()!=null){
            if (mLoadStatus == 2) {
                viewSwitch(event.getComments(), event.getStatus(), event.getMsg());
                return;
            }
            if (event.getStatus()==0){
                // For a first load or refresh, mDataList is cleared and refilled with this page
                // alone.
                mDataList.clear();
                mDataList.addAll(event.getComments());
                getView().setTotalRecord(event.getTotalRecord());
                getView().showContent();
                getView().setData(event.getComments());
            }else {
                getView().showError(new Exception(event.getMsg()),false);
            }
        }
    }
}
