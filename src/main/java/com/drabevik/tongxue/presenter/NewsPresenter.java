package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.news.NewsView;

/**
 * Contract for a paged news feed: fetching with pull-to-refresh, reloading, a location setter,
 * deleting news and comments, liking and unliking, listing classes, and commenting with reply
 * target ids.
 */
public interface NewsPresenter extends MvpLoadMorePresenter<NewsView> {
	void fetchNews(boolean pullToRefresh);

	void deleteNews(long user_id,long news_id);

	void reload();

	void setLoaction(long location);

	void deleteComment(long comment_id);

	void praise(long news_id,int identity,long user_id);

	void praise_cancle(long news_id,int identity,long user_id);

	void fetchClassList(long user_id,int identity);

	void comment(long news_id,int identity,long user_id,String comment_content,String reply_identity,String reply_user_id);

}
