package com.drabevik.tongxue.model.entity;

public class StoreComment {
    private String content;
    private float totalRating;

    public String getContent() {
        return content;
    }

    public float getTotalRating() {
        return totalRating;
    }

}
