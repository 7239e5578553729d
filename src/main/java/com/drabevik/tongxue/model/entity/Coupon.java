/*
 * Read-only coupon description that implements Serializable, so Java serialization can write and
 * restore it whole. Its ids and category are ints, and its money and time values are strings.
 */
package com.drabevik.tongxue.model.entity;

import java.io.Serializable;

public class Coupon implements Serializable {
    private int id;
    private String title;
    private String subheading;
    private String icon;
    private int category;
    private String detail;
    private String notice;
    private String h5url;
    /**
     * amount and actualAmount are strings, so any arithmetic on them first needs parsing, which
     * this class never does.
     */
    private String amount;
    private String actualAmount;
    /**
     * startTime and endTime are strings with no format enforced here, so ordering them as text
     * does not reliably order them as times.
     */
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getIcon() {
        return icon;
    }

    public int getCategory() {
        return category;
    }

    public String getDetail() {
        return detail;
    }

    public String getNotice() {
        return notice;
    }

    public String getH5url() {
        return h5url;
    }

    public String getAmount() {
        return amount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

}
