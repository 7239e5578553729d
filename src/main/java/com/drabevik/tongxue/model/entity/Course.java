/*
 * Read-only course listing with price, age, location and description text. The id and the
 * allow-buy flag are ints, there is one nested Store, and a boolean collect flag is the only field
 * with a setter.
 */
package com.drabevik.tongxue.model.entity;

public class Course {
    private int id;
    private String courseName;
    private String coverUrl;
    private String ageGroupNames;
    private String ageShowName;
    private String secondCatName;
    private String priceDesc;
    /**
     * Price, original price and distance are strings, and the class neither parses nor formats
     * them.
     */
    private String price;
    private String originalPrice;
    private String dist;
    private String districtName;
    /**
     * isAllowBuy is an int flag, not a boolean, and no range is checked.
     */
    private int isAllowBuy;
    private String intro;
    private String abilitynames;
    private String timePreClass;
    private String classtime;
    private String h5url;
    private Store store;
    /**
     * isCollect is the only mutable field, so code can flip it in place while every other field
     * stays as received.
     */
    private boolean isCollect;

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAgeGroupNames() {
        return ageGroupNames;
    }

    public String getAgeShowName() {
        return ageShowName;
    }

    public String getSecondCatName() {
        return secondCatName;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDist() {
        return dist;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getIsAllowBuy() {
        return isAllowBuy;
    }

    public String getIntro() {
        return intro;
    }

    public String getAbilitynames() {
        return abilitynames;
    }

    public String getTimePreClass() {
        return timePreClass;
    }

    public String getClasstime() {
        return classtime;
    }

    public String getH5url() {
        return h5url;
    }

    /**
     * Returns the same nested Store reference, so any change made through it is seen by this
     * course. It is null if never set.
     */
    public Store getStore() {
        return store;
    }

    public boolean isCollect() {
        return isCollect;
    }

}
