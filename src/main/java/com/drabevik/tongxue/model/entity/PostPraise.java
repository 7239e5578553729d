/*
 * Read-only praise record: an id with the nickname and avatar to show; nothing here sets its
 * fields.
 */
package com.drabevik.tongxue.model.entity;

public class PostPraise {
    private long id;
    private String nickname;
    private String avatar;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

}
