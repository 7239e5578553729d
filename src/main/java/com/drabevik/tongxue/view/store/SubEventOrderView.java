/*
 * Callbacks for placing an event order: showing and dismissing a message dialog, a short message,
 * an address operation result, the pre-book claims response, and order creation success or
 * failure.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.store.GetPreBookResponse;

public interface SubEventOrderView extends MvpView {
    void showDialog(String message);
    void dismissDialog();
    void showMsg(String msg);

    void optAddressSucc(Address address);

    void createEventOrderSucc(OrderCourse orderCourse);
    void createEventOrderFail();
    void fetchEventClaimsSucc(GetPreBookResponse getPreBookResponse);
}
