/*
 * Declares presenter operations for OrderDetailView: fetching one order's detail and deleting an
 * order, both by id.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.OrderDetailView;

public interface OrderDetailPresenter extends MvpPresenter<OrderDetailView> {
    void fenchOrderDetail(String id);
    void deleteOrder(String id);
}
