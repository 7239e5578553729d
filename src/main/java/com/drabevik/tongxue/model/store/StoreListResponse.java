/*
 * Adds a list of Store entries and four string counts, of events, stores, courses and strategies,
 * to ListResponse through plain accessors.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

/***
 附近门店返回response
 */
public class StoreListResponse extends ListResponse{
    /**
     * Because the counts are strings, arithmetic needs parsing first: Integer.parseInt("25") gives
     * 25, while null or non-numeric text throws NumberFormatException.
     */
    private String eventCount;
    private String storeCount;
    private String courseCount;
    private String strategyCount;
    /**
     * Null until setStores runs; the setter keeps the given list itself.
     */
    private List<Store> stores;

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

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }


    public List<Store> getStores() {
        return stores;
    }
}
