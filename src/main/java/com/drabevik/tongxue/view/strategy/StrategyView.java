/*
 * Load-more list of strategy articles, also told whether collecting or cancelling a collect on one
 * of them worked.
 */
package com.drabevik.tongxue.view.strategy;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Strategy;

import java.util.List;

public interface StrategyView extends MvpLoadMoreView<List<Strategy>> {
    void collectSucc();

    void collectFail();

    void cancelCollectSucc();

    void cancelCollectFail();
}
