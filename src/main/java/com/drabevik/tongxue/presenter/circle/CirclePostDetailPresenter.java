/*
 * Load-more presenter contract for CirclePostDetailView: paging a circle's posts plus reporting,
 * deleting, joining, praising and cancelling praise.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.circle.CirclePostDetailView;

public interface CirclePostDetailPresenter extends MvpLoadMorePresenter<CirclePostDetailView> {
    void fetchPost(boolean pullToRefresh);

    void setCircleId(long circleId);

    void postInform(int informType, int contentType, long postsId);

    void deletePost(long postId);

    void joinCircle(long circleId);

    void praise(long postId);

    void canclePrasise(long postId);

}
