/*
 * Read-only member entry with an int user id, a nickname, a username, an avatar, an int identity
 * code and an openim user id string.
 */
package com.drabevik.tongxue.model.entity;

public class ClassMemberInfo {
    private int userId;
    private String nickname;
    private String username;
    private String avatar;
    /**
     * identity is a bare int, and no values for it are defined or checked here.
     */
    private int identity;
    private String openimUserid;

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIdentity() {
        return identity;
    }

    public String getOpenimUserid() {
        return openimUserid;
    }

}
