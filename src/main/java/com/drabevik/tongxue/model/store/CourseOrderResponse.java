/*
 * Network response that carries the created course order. Its field is public, so it can be read
 * without the getter.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class CourseOrderResponse extends NetworkResponse {
    public OrderCourse order;

    public OrderCourse getOrder() {
        return order;
    }

    public void setOrder(OrderCourse order) {
        this.order = order;
    }
}
