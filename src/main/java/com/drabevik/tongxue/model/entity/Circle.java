/*
 * Read-only circle summary with a long id, a name, a description, a cover URL and an H5 URL, an
 * int join flag, and member and post counts.
 */
package com.drabevik.tongxue.model.entity;

public class Circle {
    private long id;
    private String name;
    private String description;
    private String coverUrl;
    private String h5url;
    /**
     * isJoin is an int rather than a boolean, and the class does not restrict its values.
     */
    private int isJoin;
    private int memberCount;
    private int postsCount;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getH5url() {
        return h5url;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public int getPostsCount() {
        return postsCount;
    }

}
