/*
 * Holds the activity bookings returned for fetchEvents. The list is stored in the field events but
 * is read and written through the Appoints accessors.
 */
package com.drabevik.tongxue.model.appoint;

import com.drabevik.tongxue.model.entity.EventAppoint;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class EventListResponse extends NetworkResponse {

    private List<EventAppoint> events;

    public void setAppoints(List<EventAppoint> appoints) {
        this.events = appoints;
    }

    public List<EventAppoint> getAppoints() {
        return events;
    }


}
