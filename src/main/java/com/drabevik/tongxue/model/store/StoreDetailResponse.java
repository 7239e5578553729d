/*
 * Gathers everything one store's detail needs into a single NetworkResponse: the Store, its
 * images, courses, events, coupons and enterprise users, one StoreComment, several totals, a score
 * and a collected flag. Every member is a plain accessor, and nothing derives one field from
 * another, so the totals are never checked against list sizes.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.EnterpriseUser;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

/*
 * 门店详情响应实体
 */
public class StoreDetailResponse extends NetworkResponse {
    private Store store;
    /**
     * Unset totals read 0 and totalScore reads 0.0; totalCourse is separate from courses.size(),
     * so a shown count can differ from the entries held.
     */
    private int totalCourse;
    private int totalEvent;
    private double totalScore;
    private int totalComment;
    /**
     * The flag can be read through both isCollect() and isIsCollect(), which return the same
     * field; setIsCollect is its only setter.
     */
    private boolean isCollect;
    /**
     * The list setters store the caller's reference, so later changes to that list show through
     * the getters.
     */
    private List<TxImage> images;
    private List<Course> courses;
    private List<EnterpriseUser> enterpriseUsers;
    private List<Coupon> coupons;
    /**
     * Holds a single StoreComment, not a list, unlike the other collections here.
     */
    private StoreComment comment;
    private List<EventCat> events;

    public List<EventCat> getEvents() {
        return events;
    }

    public void setEvents(List<EventCat> events) {
        this.events = events;
    }

    public int getTotalEvent() {
        return totalEvent;
    }

    public void setTotalEvent(int totalEvent) {
        this.totalEvent = totalEvent;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setStore(Store store) {
        this.store = store;
    }
    public Store getStore() {
        return store;
    }

    public void setTotalCourse(int totalCourse) {
        this.totalCourse = totalCourse;
    }

    public void setComment(StoreComment comment) {
        this.comment = comment;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setImages(List<TxImage> images) {
        this.images = images;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public void setEnterpriseUsers(List<EnterpriseUser> enterpriseUsers) {
        this.enterpriseUsers = enterpriseUsers;
    }



    public int getTotalCourse() {
        return totalCourse;
    }



    public StoreComment getComment() {
        return comment;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public boolean isIsCollect() {
        return isCollect;
    }

    public List<TxImage> getImages() {
        return images;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public List<EnterpriseUser> getEnterpriseUsers() {
        return enterpriseUsers;
    }


}
