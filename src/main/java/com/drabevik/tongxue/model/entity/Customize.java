/*
 * Read-only holder of a message entry with its id, numeric type, title, brief and cover URL. It
 * has getters only, so nothing here changes a value once it is set.
 */
package com.drabevik.tongxue.model.entity;

public class Customize {
    private long msgId;
    private int type;
    private String title;
    private String brief;
    private String coverUrl;

    public long getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

}
