/*
 * Mutable record of one growth entry: an owning user id, a record type, a time and text, plus a
 * media type with image, video-frame and video links. Every field has a plain, unchecked getter
 * and setter. toString prints all fields in declaration order. Ints start at 0 and Strings at null
 * until set.
 */
package com.drabevik.tongxue.model.entity;

/**
 * 某个孩子的成长记录
 */
public class Growth {

    private int growthId; //成长记录id
    private int userId; //用户id
    private int recordType; // 成长记录分类
    private String recordTime; //记录时间
    private String content; //成长描述
    /**
     * Nothing here ties mediaType to which link fields are filled, so a record may carry imageUrls
     * and videoUrl together, or neither.
     */
    private int mediaType; // 文件类型
    /**
     * One String despite the plural name; this class never splits it, so how several links are
     * joined is up to whoever sets it.
     */
    private String imageUrls; //图片链接
    private String videoScreenUrl; //视频截屏
    private String videoUrl; //视频链接

    @Override
    public String toString() {
        // The ints are printed bare and the String fields are quoted, so an unset videoUrl shows
        // as videoUrl='null'.
        return "Growth{" +
                "growthId=" + growthId +
                ", userId=" + userId +
                ", recordType=" + recordType +
                ", recordTime='" + recordTime + '\'' +
                ", content='" + content + '\'' +
                ", mediaType=" + mediaType +
                ", imageUrls='" + imageUrls + '\'' +
                ", videoScreenUrl='" + videoScreenUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }

    public int getGrowthId() {
        return growthId;
    }

    public void setGrowthId(int growthId) {
        this.growthId = growthId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getVideoScreenUrl() {
        return videoScreenUrl;
    }

    public void setVideoScreenUrl(String videoScreenUrl) {
        this.videoScreenUrl = videoScreenUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
