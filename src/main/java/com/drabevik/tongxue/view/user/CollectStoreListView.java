package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Store;

import java.util.List;

/**
 * collectSucc/collectFail report the result of cancelling a collect.
 */
public interface CollectStoreListView extends MvpLoadMoreView<List<Store>> {
    void collectSucc();

    void collectFail();
}
