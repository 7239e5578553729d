/*
 * Paged list of the user's orders, with pull-to-refresh and deletion of a single order.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.user.OrderAllListView;

public interface OrderAllListPresenter extends MvpLoadMorePresenter<OrderAllListView> {

    void fetchOrders(boolean pullToRefresh);

    void deleteOrder(String userId, String orderId);

}
