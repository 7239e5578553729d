/*
 * Holds the filters and location that list screens pass to their presenters, through plain getters
 * and setters with no checks. In the code shown, string filters use "" to mean no filter, and
 * CourseListFragment writes "" for non-positive ids. String fields that are never set stay null,
 * and numeric fields default to 0.
 */
package com.drabevik.tongxue.ui.store;

/**
 * 列表搜索条件（门店、课程、活动共用）
 */
public class SearchParam {
    private long cityId;
    /**
     * District id as a string, or "" when the chosen district id is zero or below.
     */
    private String districtId;
    /**
     * Set only for positive area ids; otherwise "".
     */
    private String neighbourhoodId;
    private String catIds;
    private String firstCategoryId;
    private String secondCategoryId;
    private String ageGroup;
    /**
     * Sort option id, stored as given.
     */
    private long sortId;
    private double latitude;
    private double longitude;
    /**
     * Full name of an area option with a negative id, or "". CourseListFragment starts it as "".
     */
    private String distance;

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getNeighbourhoodId() {
        return neighbourhoodId;
    }

    public void setNeighbourhoodId(String neighbourhoodId) {
        this.neighbourhoodId = neighbourhoodId;
    }

    public String getCatIds() {
        return catIds;
    }

    public void setCatIds(String catIds) {
        this.catIds = catIds;
    }

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(String secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public long getSortId() {
        return sortId;
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
