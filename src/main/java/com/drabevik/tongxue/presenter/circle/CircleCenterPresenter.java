/*
 * Load-more presenter contract for HotPostView covering a given user's posts and home page, plus
 * reporting content and deleting posts.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.circle.HotPostView;

public interface CircleCenterPresenter extends MvpLoadMorePresenter<HotPostView> {

    /**
     * Must be set before fetching, since both fetch methods read this id.
     */
    void setUserId(long userId);
    void fetchPost(boolean pullToRefresh);

    void fetchPersonHomePage();

    void postInform(int informType,int contentType,long postsId);

    void deletePost(long postsId);
}
