/*
 * Loading-content-error view over a SubVoucherOrderResponse, with the same created-order, dialog
 * and error callbacks as the course order view.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.store.SubVoucherOrderResponse;

public interface SubVoucherOrderView extends MvpLceView<SubVoucherOrderResponse> {

    void createOrederSucc(OrderCourse orderCourse);
    void showDialog(String message);
    void showError();
}
