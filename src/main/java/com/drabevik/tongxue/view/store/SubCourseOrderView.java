/*
 * Loading-content-error view whose content is a PreOrderResponse, plus callbacks for a created
 * order, a message dialog and an error.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.store.PreOrderResponse;

public interface SubCourseOrderView extends MvpLceView<PreOrderResponse> {
    void createOrederSucc(OrderCourse orderCourse);
    void showDialog(String message);
    void showError();
}
