/*
 * Adds a list of Course entries and four counts, of events, stores, courses and strategies, to
 * ListResponse; every member is a plain accessor with no validation.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.net.ListResponse;

import java.util.List;

/*
 * 课程列表返回response实体
 */
public class CourseListResponse extends ListResponse{
    /**
     * The counts are kept as strings, so a caller needing a number must parse them:
     * Integer.parseInt("12") gives 12, and that call throws NumberFormatException on null or
     * non-numeric text.
     */
    private String eventCount;
    private String storeCount;
    private String courseCount;
    private String strategyCount;
    private List<Course> courses;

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

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }


    public List<Course> getCourses() {
        return courses;
    }


}
