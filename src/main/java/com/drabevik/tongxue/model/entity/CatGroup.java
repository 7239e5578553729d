/*
 * Data holder for a named group of categories, with an ordering number and one String of category
 * ids that is never split here.
 */
package com.drabevik.tongxue.model.entity;

import com.google.gson.annotations.SerializedName;

public class CatGroup {
    /**
     * Gson maps this field to the JSON key id, so renaming the Java field keeps the JSON form but
     * editing the annotation changes it.
     */
    @SerializedName("id")
    private long groupId;
    private String catGroupName;
    private int seq;
    private String catIds;

    public void setCatGroupName(String catGroupName) {
        this.catGroupName = catGroupName;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setCatIds(String catIds) {
        this.catIds = catIds;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getCatGroupName() {
        return catGroupName;
    }

    public int getSeq() {
        return seq;
    }

    public String getCatIds() {
        return catIds;
    }
}
