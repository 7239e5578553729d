/*
 * Load-more view over Order lists, with success and failure callbacks for collecting.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Order;

import java.util.List;

public interface OrderAllListView extends MvpLoadMoreView<List<Order>> {
    void collectSucc();
    void collectFail();
}
