/*
 * Holds a list page of EventCat entries, adding one events list to ListResponse; the setter keeps
 * the given reference as is.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

/*
 * 活动列表response实体
 */
public class ActivityListResponse extends ListResponse{
    List<EventCat> events;

    public List<EventCat> getEvents() {
        return events;
    }

    public void setEvents(List<EventCat> events) {
        this.events = events;
    }
}
