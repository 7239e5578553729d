/*
 * Mutable selectable entry made of a title string and a check flag, each with a plain getter and
 * setter.
 */
package com.drabevik.tongxue.model.entity;

public class Housekeeper {
    private String title;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
