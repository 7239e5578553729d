/*
 * Media entry with string ids for itself and its growth record, plus image and video strings. Only
 * the image and video can be replaced, so the ids stay fixed once filled.
 */
package com.drabevik.tongxue.model.entity;

public class Media {
    private String id;
    private String growthId;
    private String image;
    private String video;

    public String getId() {
        return id;
    }

    public String getGrowthId() {
        return growthId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

}
