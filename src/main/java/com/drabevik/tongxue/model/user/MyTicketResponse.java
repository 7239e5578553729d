/*
 * Response object carrying a list of Order entries; the getTickets and setTickets accessors read
 * and write the orders field.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class MyTicketResponse extends NetworkResponse{
    private List<Order> orders;

    public List<Order> getTickets() {
        return orders;
    }

    public void setTickets(List<Order> tickets) {
        this.orders = tickets;
    }
}
