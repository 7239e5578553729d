/*
 * Carries one comment on a post with its author, text, creation label and praise state, plus the
 * nickname and text of the comment it answers. Identity fields are read-only, while the display
 * text, praise state and reply fields have setters so the object can be updated in place.
 */
package com.drabevik.tongxue.model.entity;

public class PostComment {
    private long id;
    private long userId;
    private String nickname;
    private String avatar;
    private String content;
    private String formatCreatedAt;
    /**
     * isPraise and praiseCount are set separately. Nothing here keeps the count in step with the
     * praise state, so a change to one needs a matching change to the other.
     */
    private int isPraise;
    private int praiseCount;
    private String replyNickname;
    private String replyContent;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFormatCreatedAt() {
        return formatCreatedAt;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public void setReplyNickname(String replyNickname) {
        this.replyNickname = replyNickname;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

}
