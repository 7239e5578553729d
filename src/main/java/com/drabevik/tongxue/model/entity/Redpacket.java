/*
 * Holds one red packet's id, title, notice, balance, ratio, end time and validity text, plus an
 * isSelect flag.
 */
package com.drabevik.tongxue.model.entity;

public class Redpacket {
    private int id;
    private String title;
    private String notice;
    private double balance;
    private double ratio;
    private String endTime;
    private String validDesc;
    /**
     * isSelect and id are the only fields with setters; isSelect starts false on a new object and
     * is never parcelled or derived.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }

    public double getBalance() {
        return balance;
    }

    public double getRatio() {
        return ratio;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getValidDesc() {
        return validDesc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

}
