package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Strategy;

import java.util.List;

/**
 * collectSucc/collectFail report the result of cancelling a collect.
 */
public interface CollectStrategyListView extends MvpLoadMoreView<List<Strategy>> {
    void collectSucc();

    void collectFail();
}
