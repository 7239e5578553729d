/*
 * Holds one EventCat plus applied and collected flags over ListResponse.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.net.ListResponse;

/*
 * 活动详情响应实体
 */
public class EventDetailResponse extends ListResponse {

    private EventCat event;

    /**
     * Both flags stay false until their setters run; the setters are named setIsApply and
     * setIsCollect, while the getters are isApply() and isCollect().
     */
    private boolean isApply;

    private boolean isCollect;


    public EventCat getEvent() {
        return event;
    }

    public void setEvent(EventCat event) {
        this.event = event;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setIsApply(boolean isApply) {
        this.isApply = isApply;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}
