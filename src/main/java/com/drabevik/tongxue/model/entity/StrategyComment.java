/*
 * Read-only comment on a strategy: a long id, an int userId, author details, text, the answered
 * comment's nickname and a createdAt long.
 */
package com.drabevik.tongxue.model.entity;

public class StrategyComment {
    private long id;
    /**
     * userId is an int while id is a long, so the two need a conversion before they can be
     * compared.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private String content;
    private String replyNickname;
    private long createdAt;

    public long getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getReplyNickname() {
        return replyNickname;
    }

    public long getCreatedAt() {
        return createdAt;
    }

}
