package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Store;

import java.util.List;

/**
 * Load-more store list; each notify method refreshes one filter list.
 */
public interface StoreListView extends MvpLoadMoreView<List<Store>> {
    void notifySortList();

    void notifyCatFirstList();

    void notifyCatSecondList();

    void notifyAreaFirstList();

    void notifyAreaSecondList();

    void notifyAgeGroupList();
}
