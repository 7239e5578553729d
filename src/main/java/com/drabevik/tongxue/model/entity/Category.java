/*
 * Mutable pair of a long category id and a display name, each with a plain getter and setter.
 * Neither setter checks its argument.
 */
package com.drabevik.tongxue.model.entity;

public class Category {
    private long categoryId;
    private String name;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
