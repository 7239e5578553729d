/*
 * Its only callback hands over the OrderCourse once the payment fetch succeeds.
 */
package com.drabevik.tongxue.view.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.OrderCourse;

public interface TwoCodeView extends MvpView {
    void fetchPaySucc(OrderCourse orderCourse);
}
