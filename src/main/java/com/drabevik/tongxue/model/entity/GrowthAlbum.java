/*
 * Growth record with a string id, content, a long creation time, a string record time, an int
 * record type, an H5 URL and a list of Media. Only the content and the media list can be replaced.
 */
package com.drabevik.tongxue.model.entity;

import java.util.List;

public class GrowthAlbum {
    private String id;
    private String content;
    private long createdAt;
    private String recordTime;
    private int recordType;
    private String h5url;
    private List<Media> mediaList;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getH5url() {
        return h5url;
    }

    /**
     * Returns the list itself, not a copy, so edits through it change this album. It is null if
     * never set.
     */
    public List<Media> getMediaList() {
        return mediaList;
    }

    /**
     * Stores the caller's list reference exactly as given, null included, so the caller and this
     * album then share one list.
     */
    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

}
