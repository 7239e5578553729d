package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.EventCat;

import java.util.List;

/**
 * collectSucc/collectFail report the result of cancelling a collect.
 */
public interface CollectEventListView extends MvpLoadMoreView<List<EventCat>> {
    void collectSucc();

    void collectFail();
}
