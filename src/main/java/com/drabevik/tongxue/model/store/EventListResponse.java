/*
 * Adds a list of EventCat entries and four counts, of events, stores, courses and strategies, to
 * ListResponse through plain accessors.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

/*
 * 加载活动列表响应实体
 */
public class EventListResponse extends ListResponse{
    /**
     * The counts are strings and must be parsed before arithmetic: Integer.parseInt("3") yields 3,
     * and it throws NumberFormatException on null or non-numeric text.
     */
    private String eventCount;
    private String storeCount;
    private String courseCount;
    private String strategyCount;

    public String getEventCount() {
        return eventCount;
    }

    public void setEventCount(String eventCount) {
        this.eventCount = eventCount;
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


    /**
     * Although it is declared after the count accessors, this list is still null until setEvents
     * stores the given list by reference.
     */
    private List<EventCat> events;


    public List<EventCat> getEvents() {
        return events;
    }

    public void setEvents(List<EventCat> events) {
        this.events = events;
    }
}
