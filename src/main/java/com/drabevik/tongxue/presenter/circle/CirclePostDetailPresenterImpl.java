/*
 * Pages through one circle's posts for CirclePostDetailView and runs the per-post actions: report,
 * delete, praise, cancel praise and join. Every action sends the stored user's id, so they all
 * require a logged-in user. Paging uses the load-status protocol from MvpLoadMoreCommonPresenter,
 * where 0 is a first load, 1 is a refresh and 2 is load-more. Each FenchHomePageEvent both feeds
 * viewSwitch and passes the circle it carries to the view.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.circle.CirclePostDetailView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CirclePostDetailPresenterImpl extends MvpLoadMoreCommonPresenter<CirclePostDetailView,
        List<Post>> implements CirclePostDetailPresenter {
    /**
     * Holds 0 until setCircleId is called, and is sent with every page request.
     */
    private long circledId;//圈子的Id

    CircleModel circleModel = new CircleModelImpl(mCtx);

    public CirclePostDetailPresenterImpl(Context context) {
        super(context, new ArrayList<Post>(), 0, 1);
    }

    @Override
    public void fetchPost(boolean pullToRefresh) {

        // Both branches restart at page 1. Status 0 shows the full loading view and status 1 does
        // not.
        if (!pullToRefresh) {
            fetchPosts(0, 1);
        } else {
            fetchPosts(1, 1);
        }
    }

    @Override
    public void setCircleId(long circledId) {
        this.circledId = circledId;
    }

    @Override
    public void postInform(int informType, int contentType, long contentId) {
        circleModel.postInform(SPUtil.getUser(mCtx).getId(), informType, contentType, contentId);
    }

    @Override
    public void deletePost(long postsId) {
        circleModel.deletePost(postsId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void joinCircle(long circleId) {
        circleModel.joinCircle(circleId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void praise(long postId) {
        circleModel.praisePost(postId, SPUtil.getUser(mCtx).getId());
    }

    @Override
    public void canclePrasise(long postId) {
        circleModel.cancelPraise(postId, SPUtil.getUser(mCtx).getId());
    }


    @Override
    public void onLoadMore(int currentPageIndex) {
        // Load-more uses status 2 and the page index supplied by the base class.
        getView().showFooterLoadingView();
        fetchPosts(2, currentPageIndex);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPageIndex) {
        getView().showFooterLoadingView();
        fetchPosts(2, currentPageIndex);
    }

    private void fetchPosts(int loadStatus, int currentPageIndex) {
        // Stored before the request because the event handler passes nothing but the result to
        // viewSwitch, which reads this field.
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        // Unlike the actions above, paging also works logged out, with -1 sent as the user id.
        if (User.isLogined(mCtx)) {
            circleModel.fenchHomePage(SPUtil.getUser(mCtx).getId(), circledId, currentPageIndex);
        } else {
            circleModel.fenchHomePage(-1, circledId, currentPageIndex);
        }
    }

    public void onEvent(CircleModelImpl.FenchHomePageEvent event) {
        LogUtils.e("gtt", "..........................................");
        viewSwitch(event.getPostList(), event.getStatus(), event.getMsg());
        // Runs after viewSwitch for every result, including load-more pages and non-zero statuses.
        getView().fetchCicle(event.getCircle());
    }

    public void onEvent(CircleModelImpl.JoinCircleEvent event) {
        // Join and report are the only actions here checked for status 0. Praise, cancel and
        // delete results are not.
        if (event.getStatus() == 0) {
            getView().joinCircleSucc();
        }
    }

    public void onEvent(CircleModelImpl.PostInformEvent event) {
        if (event.getStatus() == 0) {
            getView().reportSucc();
        }
    }

    public void onEvent(CircleModelImpl.DeletePostEvent event) {
        getView().deletePost();
    }

    public void onEvent(CircleModelImpl.praisePostEvent event) {
        getView().praiseSucc();
    }

    public void onEvent(CircleModelImpl.canclePrasiseEvent event) {
        getView().canclePraiseSucc();
    }
}
