package com.drabevik.tongxue.view.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.model.entity.StrategyComment;

import java.util.List;

/**
 * Comments under a strategy article, plus the article itself and its collect state.
 */
public interface StrategyCommentListView extends MvpLoadMoreView<List<StrategyComment>> {
    void showMsg(String msg);

    void commentSucc();

    void strategyDetailSucc(Strategy strategy);

    void strategyDetailFail();

    void collectSucc();

    void collectFail();

    void cancelCollectSucc();

    void cancelCollectFail();

    void setTotalRecord(int totalRecord);
}
