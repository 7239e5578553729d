/*
 * Contract for the screen showing a strategy's detail and its paged comments: loading and
 * refreshing comments, posting or deleting one, and collecting or uncollecting the strategy.
 */
package com.drabevik.tongxue.presenter.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.strategy.StrategyCommentListView;

public interface StrategyCommentListPresenter extends MvpLoadMorePresenter<StrategyCommentListView>{
    void fetchStrategyComments(String strategyId,boolean pullToRefresh);
    void comment(String strategyId,String content,String replyCommentId);
    void getStrategyDetail(String strategyId);
    void collect(int id);
    void cancelCollect(int id);
    void deleteComment(long commentId);
}
