/*
 * Describes one strategy article with a title, brief, header image, link, intro, age groups, two
 * category names, author, like count, a collect flag and an array of tags. It implements
 * Serializable rather than Parcelable, so it can be handed over wherever a Serializable is
 * accepted. Every field is a primitive, a String or a String array, all of which Java
 * serialization handles.
 */
package com.drabevik.tongxue.model.entity;

import java.io.Serializable;

public class Strategy implements Serializable {
    private int id;
    private String title;
    private String brief;
    private String headimg;
    private String h5url;
    private String intro;
    private String ageGroupNames;
    private String firstCatName;
    private String secondCatName;
    private String nickname;
    private String userId;
    private int likeCount;
    private boolean collect;
    private String[] stratags;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getH5url() {
        return h5url;
    }

    public String getIntro() {
        return intro;
    }

    public String getAgeGroupNames() {
        return ageGroupNames;
    }

    public String getFirstCatName() {
        return firstCatName;
    }

    public String getSecondCatName() {
        return secondCatName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and collect are the only fields with setters, so they are the only values that can
     * change after the object is built.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String[] getStratags() {
        return stratags;
    }

}
