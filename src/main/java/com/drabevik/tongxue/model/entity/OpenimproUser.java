/*
 * Contact record that extends NetworkResponse and implements Serializable. It holds an enterprise
 * user id, a nickname, an avatar, an openim user id and a username, all read-only, plus a pinyin
 * string, the only field with a setter.
 */
package com.drabevik.tongxue.model.entity;

import com.drabevik.tongxue.model.net.NetworkResponse;

import java.io.Serializable;

/**
 * Java serialization writes the fields inherited from NetworkResponse only if NetworkResponse is
 * itself Serializable. Otherwise they are not stored, and on reading they are set up again by
 * NetworkResponse's no-argument constructor.
 */
public class OpenimproUser extends NetworkResponse implements Serializable {
    private String entUserId;
    private String nickname;
    private String avatar;
    private String openimUserid;
    private String username;
    /**
     * pinyin can be filled in after creation through setPinyin, so it may be null until something
     * sets it.
     */
    private String pinyin;

    public String getEntUserId() {
        return entUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenimUserid() {
        return openimUserid;
    }

    public String getUsername() {
        return username;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
