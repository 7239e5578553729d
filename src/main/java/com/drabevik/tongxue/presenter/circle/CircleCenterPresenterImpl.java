/*
 * Pages through one user's posts for HotPostView using the load-status protocol from
 * MvpLoadMoreCommonPresenter. Status 0 is a first load with a loading screen, 1 is
 * pull-to-refresh, and 2 is load-more. fetchPosts records the status in mLoadStatus before
 * requesting a page from CircleModel. The status is not passed along, so viewSwitch reads it when
 * fetchMePOSTEvent returns. The report, delete and home-page results are forwarded to the view
 * without a status check, and those handlers assume the view is attached.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.HotPostView;

import java.util.ArrayList;
import java.util.List;

public class CircleCenterPresenterImpl extends MvpLoadMoreCommonPresenter<HotPostView,
        List<Post>>
        implements CircleCenterPresenter {
    /**
     * Defaults to 0 until setUserId is called, and is sent with every post and home-page request.
     */
    private long userId;
    CircleModel circleModel = new CircleModelImpl(mCtx);

    public CircleCenterPresenterImpl(Context context) {
        super(context, new ArrayList<Post>(), 0, 1);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void fetchPost(boolean pullToRefresh) {
        // Both cases restart at page 1. Only the status differs: 0 for a normal load and 1 for a
        // refresh.
        if (!pullToRefresh) {
            fetchPosts(0, 1);
        } else {
            fetchPosts(1, 1);
        }
    }

    @Override
    public void fetchPersonHomePage() {
        circleModel.fetchPersonHomePage(userId);
    }

    @Override
    public void postInform(int informType, int contentType, long contentId) {
        // Reporting requires a stored user, whose id is sent as the reporter.
        circleModel.postInform(SPUtil.getUser(mCtx).getId(), informType, contentType, contentId);
    }

    @Override
    public void deletePost(long postsId) {
        circleModel.deletePost(postsId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void onLoadMore(int currentPage) {
        // Load-more shows the footer spinner instead of the full loading view and requests the
        // page the base class passes in, with status 2.
        getView().showFooterLoadingView();
        fetchPosts(2, currentPage);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPage) {
        getView().showFooterLoadingView();
        fetchPosts(2, currentPage);
    }

    /**
     * mLoadStatus must be set before the request so the later event handler knows how to apply the
     * page. Only status 0 shows the full-screen loading view.
     */
    private void fetchPosts(int loadStatus, int currentPage) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        circleModel.fetchMePOST(userId, currentPage);
    }


    public void onEvent(CircleModelImpl.fetchMePOSTEvent event) {
        viewSwitch(event.getPostList(), event.getStatus(), event.getMsg());
    }

    public void onEvent(CircleModelImpl.PostInformEvent event) {
        getView().reportSucc();
    }

    public void onEvent(CircleModelImpl.DeletePostEvent event) {
        getView().deletePost();
    }

    public void onEvent(CircleModelImpl.FetchPersonHomePageEvent event) {
        getView().fetchPersonHomePageSucc(event.getPersonHomePageResponse());
    }

}
