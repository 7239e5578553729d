/*
 * Mutable pair of an int sortId and a display name, both with getters and setters.
 */
package com.drabevik.tongxue.model.entity;

public class Sort {
    private int sortId;
    private String name;

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
