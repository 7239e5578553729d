/*
 * Loading-content-error view for one OrderCourse, plus a callback after the order is deleted.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.entity.OrderCourse;

public interface OrderDetailView extends MvpLceView<OrderCourse> {
    void deleteOrderSucc();

}
