/*
 * Plain mutable record of one appointment: each value sits in a private field with a matching
 * getter and setter, and there is no constructor, validation or logic linking fields. A new
 * instance starts with the int fields and createdAt at 0, and with every String and the Store
 * reference null, until a caller fills them. A getter returns exactly what the last setter stored,
 * with nothing trimmed, range-checked or copied.
 */
package com.drabevik.tongxue.model.entity;

public class Appoint {
    private int id;
    private int userId;
    private String mobile;
    /**
     * Held by reference, so the object passed to setStore and the one getStore returns are the
     * same instance, shared by both sides.
     */
    private Store store;//预约门店
    private int channel;
    private String category;
    /**
     * Kept as a String here while EventAppoint holds methods as an int, and adviserStatus below
     * differs the same way, so moving values between the two types needs Integer.parseInt or
     * String.valueOf. parseInt throws NumberFormatException on text such as an empty string.
     */
    private String methods;
    private int currentStatus;
    private String adviserStatus;
    /**
     * An int with no range check; an unset record reads 0, which cannot be told apart from a
     * stored 0.
     */
    private int isBuy;
    /**
     * Both time buckets are free-form Strings; nothing here checks their format or relates
     * preTimeBucket to timeBucket.
     */
    private String timeBucket;
    private String preTimeBucket;
    /**
     * A String, unlike the int userId above; it and entUsername carry the same note but are
     * separate fields that nothing here keeps in step.
     */
    private String admUserId;  // 分配管家

    /**
     * A long, so not bound to the int range of id and userId; this class fixes no unit, and it
     * stays 0 until setCreatedAt is called.
     */
    private long createdAt;
    private String isAudition;

    private String auditionTime; // variable : 体验课程时间
    private String buyPrice;  // variable : 排课价格
    private String areaName;
    private String openimUserid; // variable : 预约人im_id

    /**
     * The four ent* fields are set one at a time, so they describe a single person only if all
     * four are updated together.
     */
    private String entUsername;     // variable : 分配管家
    private String entAvatar;       // variable : 分配管家头像
    private String entOpenimUserid; // variable : 分配管家im_id
    private String entRealname;

    private String courseName; // variable : 课程名
    private String childInfo;

    public void setEntUsername(String entUsername) {
        this.entUsername = entUsername;
    }

    public void setEntAvatar(String entAvatar) {
        this.entAvatar = entAvatar;
    }

    public void setEntOpenimUserid(String entOpenimUserid) {
        this.entOpenimUserid = entOpenimUserid;
    }

    public void setEntRealname(String entRealname) {
        this.entRealname = entRealname;
    }

    public String getEntUsername() {
        return entUsername;
    }

    public String getEntAvatar() {
        return entAvatar;
    }

    public String getEntOpenimUserid() {
        return entOpenimUserid;
    }

    public String getEntRealname() {
        return entRealname;
    }


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMethods(String methods) {
        this.methods = methods;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setAdviserStatus(String adviserStatus) {
        this.adviserStatus = adviserStatus;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public void setTimeBucket(String timeBucket) {
        this.timeBucket = timeBucket;
    }

    public void setPreTimeBucket(String preTimeBucket) {
        this.preTimeBucket = preTimeBucket;
    }

    public void setAdmUserId(String admUserId) {
        this.admUserId = admUserId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setIsAudition(String isAudition) {
        this.isAudition = isAudition;
    }

    public void setAuditionTime(String auditionTime) {
        this.auditionTime = auditionTime;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setOpenimUserid(String openimUserid) {
        this.openimUserid = openimUserid;
    }

    public void setChildInfo(String childInfo) {
        this.childInfo = childInfo;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public Store getStore() {
        return store;
    }

    public int getChannel() {
        return channel;
    }

    public String getCategory() {
        return category;
    }

    public String getMethods() {
        return methods;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public String getAdviserStatus() {
        return adviserStatus;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getTimeBucket() {
        return timeBucket;
    }

    public String getPreTimeBucket() {
        return preTimeBucket;
    }

    public String getAdmUserId() {
        return admUserId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getIsAudition() {
        return isAudition;
    }

    public String getAuditionTime() {
        return auditionTime;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getOpenimUserid() {
        return openimUserid;
    }

    public String getChildInfo() {
        return childInfo;
    }
}
