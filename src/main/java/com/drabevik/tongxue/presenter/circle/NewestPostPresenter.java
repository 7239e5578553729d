/*
 * Contract for the newest-post list presenter, with the same view type and calls as
 * HotPostPresenter, plus paged loading from MvpLoadMorePresenter.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.circle.HotPostView;

public interface NewestPostPresenter extends MvpLoadMorePresenter<HotPostView> {
    void fetchPost(boolean pullToRefresh);

    void postInform(int informType,int contentType,long contentId);
    void deletePost(long postsId);
}
