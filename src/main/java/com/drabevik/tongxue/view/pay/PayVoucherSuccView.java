/*
 * Single callback through which the view receives an OrderCourse.
 */
package com.drabevik.tongxue.view.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.OrderCourse;

public interface PayVoucherSuccView extends MvpView {
    void getVoucherDetail(OrderCourse orderCourse);
}
