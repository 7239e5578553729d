/*
 * Declares the post-detail actions: praising a post and cancelling a praise, commenting or
 * replying, deleting a comment, and deleting the post itself.
 */
package com.drabevik.tongxue.presenter.news;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.news.NewsDetailView;

public interface NewsDetailPresenter extends MvpPresenter<NewsDetailView> {

    void praise(long infocenterId, int identity, long userId);

    void praise_cancle(long infocenterId, int identity, long userId);

    void comment(long infocenterId, int identity, long userId, String content, String replyIdentity, String replyUserId);

    void deleteComment(long commentId);

    void deleteNews(long userId,long infocenterId);
}
