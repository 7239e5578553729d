/*
 * Read-only banner record with an int id, an image, a title, a URL, and a relation type and
 * relation id. The class only reads its fields and never assigns them.
 */
package com.drabevik.tongxue.model.entity;

public class Banner {
    private int id;
    private String adImage;
    private String adTitle;
    private String adUrl;
    /**
     * The relation type and id are plain strings, and nothing here checks or parses them.
     */
    private String relationType;
    private String relationId;

    public int getId() {
        return id;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getRelationId() {
        return relationId;
    }

}
