/*
 * Contract for a presenter of a paged post list for a HotPostView, adding fetching, reporting and
 * deleting posts to the paged loading from MvpLoadMorePresenter.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.circle.HotPostView;

public interface HotPostPresenter extends MvpLoadMorePresenter<HotPostView> {

    void fetchPost(boolean pullToRefresh);
     void postInform(int informType,int contentType,long contentId);
    void deletePost(long postsId);
}
