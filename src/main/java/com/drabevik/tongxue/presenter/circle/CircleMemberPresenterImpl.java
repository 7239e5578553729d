/*
 * Pages through a member list for CircleMemberView using the load-status protocol from
 * MvpLoadMoreCommonPresenter. Status 0 is a first load, 1 is a refresh, and 2 is load-more. The
 * circle id decides the source. A non-zero circleId requests the circle's members; otherwise the
 * praise members of postId are requested. Results arrive as FetchCircleListMemberEvent and are
 * applied by viewSwitch.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.view.circle.CircleMemberView;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberPresenterImpl extends MvpLoadMoreCommonPresenter<CircleMemberView,
        List<PostPraise>> implements CircleMemberPresenter {
    /**
     * Both ids default to 0. circleId is the one that decides which request fetchMembers makes.
     */
    private long circleId;
    private long postId;
    CircleModel circleModel = new CircleModelImpl(mCtx);

    public void setCircleId(long circleId) {
        this.circleId = circleId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public CircleMemberPresenterImpl(Context context) {
        super(context, new ArrayList<PostPraise>(), 0, 1);
    }

    @Override
    public void onLoadMore(int currentPageIndex) {
        getView().showFooterLoadingView();
        fetchMembers(2, currentPageIndex);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int currentPageIndex) {
        getView().showFooterLoadingView();
        fetchMembers(2, currentPageIndex);
    }

    private void fetchMembers(int loadStatus, int currentPageIndex) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        // For example, setCircleId(0) with setPostId(42) calls listPraiseMember(42, page), while
        // setCircleId(7) ignores postId entirely.
        if (circleId != 0) {
            circleModel.fetchCircleListMember(circleId, currentPageIndex);
        } else {
            circleModel.listPraiseMember(postId,currentPageIndex);
        }

    }

    @Override
    public void fetchMember(Boolean pullToRefresh) {
        // Both branches start at page 1 and differ only in load status. Unboxing a null Boolean
        // here throws.
        if (!pullToRefresh) {
            fetchMembers(0, 1);
        } else {
            fetchMembers(1, 1);
        }
    }

    /**
     * Status and message go to viewSwitch, which uses the mLoadStatus set in fetchMembers.
     */
    public void onEvent(CircleModelImpl.FetchCircleListMemberEvent event) {
        viewSwitch(event.getPostPraises(),event.getStatus(), event.getMsg());
    }
}
