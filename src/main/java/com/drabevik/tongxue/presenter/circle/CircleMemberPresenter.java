/*
 * Load-more presenter contract for CircleMemberView that pages members of either a circle or a
 * post.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.circle.CircleMemberView;

public interface CircleMemberPresenter extends MvpLoadMorePresenter<CircleMemberView> {
    void setCircleId(long circleId);

    /**
     * This takes a boxed Boolean, so passing null fails when it is unboxed.
     */
    void fetchMember(Boolean pullToRefresh);

    void setPostId(long postId);
}
