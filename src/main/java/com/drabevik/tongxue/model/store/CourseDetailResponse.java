/*
 * Holds one CourseStore and a collected flag over NetworkResponse; the annotation makes Gson fill
 * the field collect from the JSON key isCollect, and a missing key leaves it false.
 */
package com.drabevik.tongxue.model.store;

import com.google.gson.annotations.SerializedName;
import com.drabevik.tongxue.model.entity.CourseStore;
import com.drabevik.tongxue.model.net.NetworkResponse;

/*
 * 课程详情返回实体
 */
public class CourseDetailResponse extends NetworkResponse{

    /*
     * 课程详情
     */
    private CourseStore course;

    /*
     * 是否收藏
     */
    @SerializedName("isCollect")
    private boolean collect;

    public void setCourse(CourseStore course) {
        this.course = course;
    }


    public CourseStore getCourse() {
        return course;
    }


    public void setCollect(boolean collect) {
        this.collect = collect;
    }


    public boolean isCollect() {
        return collect;
    }


}
