/*
 * Network response that carries an event order, using the same OrderCourse type as the course
 * order response.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.OrderCourse;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class EventOrderResponse extends NetworkResponse {
    private OrderCourse order;

    public OrderCourse getOrder() {
        return order;
    }

    public void setOrder(OrderCourse order) {
        this.order = order;
    }
}
