/*
 * Mutable record of an appointment carrying booking details, the child, the store, the assigned
 * person and an EventCat reference. Every field has a plain getter and setter with no checks.
 * toString prints every field in declaration order, which is also alphabetical. The Child,
 * EventCat and Store objects are held by reference, so a getter returns the very instance its
 * setter received. Many field names match Appoint, but adviserStatus and methods are ints here and
 * Strings there.
 */
package com.drabevik.tongxue.model.entity;

public class EventAppoint {
    private String admUserId;
    /**
     * An int that starts at 0; copying from Appoint's String form needs Integer.parseInt, which
     * throws NumberFormatException on non-numeric text such as an empty string.
     */
    private int adviserStatus;
    private String areaName;
    private String auditionTime;
    private String avatar;
    private String buyPrice;
    private String cancelCause;
    private String category;
    private int channel;
    /**
     * child, childBirthday, childId and childInfo are set separately. Nothing keeps childId equal
     * to any id inside child, and child may stay null while the others are filled.
     */
    private Child child;
    private String childBirthday;
    private int childId;
    private String childInfo;
    /**
     * A String while id, childId and userId are ints, so matching a course id against an int id
     * needs a conversion first.
     */
    private String courseId;
    private String courseName;
    /**
     * A long that stays 0 until setCreatedAt is called; this class fixes no unit.
     */
    private long createdAt;
    private int currentStatus;
    /**
     * The four ent* fields are updated one at a time, so they describe a single person only if all
     * four are set together.
     */
    private String entAvatar;
    private String entOpenimUserid;
    private String entRealname;
    private String entUsername;
    private EventCat event;
    private String homeAddress;
    private int id;
    /**
     * isAudition is text and isBuy an int, so checks use equals for the first and == for the
     * second. An unset isAudition is null, so equals is best called on the literal side.
     */
    private String isAudition;
    private int isBuy;
    /**
     * An int here, so a value copied from Appoint's String methods must be parsed first; it reads
     * 0 until set.
     */
    private int methods;
    private String mobile;
    private String nickname;
    private String openimUserid;
    private String remark;
    private Store store;
    private String timeBucket;
    private int userId;
    /**
     * A String while currentStatus is an int, so the two status values cannot be compared
     * directly.
     */
    private String userStatus;

    public String getAdmUserId() {
        return admUserId;
    }

    public void setAdmUserId(String admUserId) {
        this.admUserId = admUserId;
    }

    public int getAdviserStatus() {
        return adviserStatus;
    }

    public void setAdviserStatus(int adviserStatus) {
        this.adviserStatus = adviserStatus;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAuditionTime() {
        return auditionTime;
    }

    public void setAuditionTime(String auditionTime) {
        this.auditionTime = auditionTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getCancelCause() {
        return cancelCause;
    }

    public void setCancelCause(String cancelCause) {
        this.cancelCause = cancelCause;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public Child getChild() {
        return child;
    }

    public void setChild(Child child) {
        this.child = child;
    }

    public String getChildBirthday() {
        return childBirthday;
    }

    public void setChildBirthday(String childBirthday) {
        this.childBirthday = childBirthday;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(String childInfo) {
        this.childInfo = childInfo;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getEntAvatar() {
        return entAvatar;
    }

    public void setEntAvatar(String entAvatar) {
        this.entAvatar = entAvatar;
    }

    public String getEntOpenimUserid() {
        return entOpenimUserid;
    }

    public void setEntOpenimUserid(String entOpenimUserid) {
        this.entOpenimUserid = entOpenimUserid;
    }

    public String getEntRealname() {
        return entRealname;
    }

    public void setEntRealname(String entRealname) {
        this.entRealname = entRealname;
    }

    public String getEntUsername() {
        return entUsername;
    }

    public void setEntUsername(String entUsername) {
        this.entUsername = entUsername;
    }

    public EventCat getEvent() {
        return event;
    }

    public void setEvent(EventCat event) {
        this.event = event;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsAudition() {
        return isAudition;
    }

    public void setIsAudition(String isAudition) {
        this.isAudition = isAudition;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getMethods() {
        return methods;
    }

    public void setMethods(int methods) {
        this.methods = methods;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenimUserid() {
        return openimUserid;
    }

    public void setOpenimUserid(String openimUserid) {
        this.openimUserid = openimUserid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public String getTimeBucket() {
        return timeBucket;
    }

    public void setTimeBucket(String timeBucket) {
        this.timeBucket = timeBucket;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation: String fields are wrapped in single quotes, ints and
        // the long are printed bare, and a null prints as null. A fresh instance therefore begins
        // EventAppoint{admUserId='null', adviserStatus=0, areaName='null' and shows child=null,
        // event=null and store=null. Non-null child, event and store are printed through their own
        // toString. A new field is left out of this output unless it is added here as well.
        return "EventAppoint{" +
                "admUserId='" + admUserId + '\'' +
                ", adviserStatus=" + adviserStatus +
                ", areaName='" + areaName + '\'' +
                ", auditionTime='" + auditionTime + '\'' +
                ", avatar='" + avatar + '\'' +
                ", buyPrice='" + buyPrice + '\'' +
                ", cancelCause='" + cancelCause + '\'' +
                ", category='" + category + '\'' +
                ", channel=" + channel +
                ", child=" + child +
                ", childBirthday='" + childBirthday + '\'' +
                ", childId=" + childId +
                ", childInfo='" + childInfo + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", createdAt=" + createdAt +
                ", currentStatus=" + currentStatus +
                ", entAvatar='" + entAvatar + '\'' +
                ", entOpenimUserid='" + entOpenimUserid + '\'' +
                ", entRealname='" + entRealname + '\'' +
                ", entUsername='" + entUsername + '\'' +
                ", event=" + event +
                ", homeAddress='" + homeAddress + '\'' +
                ", id=" + id +
                ", isAudition='" + isAudition + '\'' +
                ", isBuy=" + isBuy +
                ", methods=" + methods +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", openimUserid='" + openimUserid + '\'' +
                ", remark='" + remark + '\'' +
                ", store=" + store +
                ", timeBucket='" + timeBucket + '\'' +
                ", userId=" + userId +
                ", userStatus='" + userStatus + '\'' +
                '}';
    }
}
