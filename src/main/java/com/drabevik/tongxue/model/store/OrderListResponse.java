/*
 * List response for orders. It adds the order list and per-type counts for stores, courses,
 * strategies and events to whatever ListResponse carries.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

public class OrderListResponse extends ListResponse {
    private List<Order> orders;

    /**
     * Counts arrive as strings and stay null until set. Callers must parse them, for example
     * Integer.parseInt on "3" gives 3, and must handle null or non-numeric text.
     */
    private String storeCount;
    private String courseCount;
    private String strategyCount;
    private String eventCount;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public String getStrategyCount() {
        return strategyCount;
    }

    public void setStrategyCount(String strategyCount) {
        this.strategyCount = strategyCount;
    }

    public String getEventCount() {
        return eventCount;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
    }
}
