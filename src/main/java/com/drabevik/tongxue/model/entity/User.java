/*
 * Holds a user profile: id, username, nickname, avatar, openimUserid and openimPassword,
 * appointment, collect and event counts, and lists of addresses and children. The static isLogined
 * check reads the user stored through SPUtil rather than any instance, so its answer depends on
 * whatever was last saved there.
 */
package com.drabevik.tongxue.model.entity;

import android.content.Context;
import android.text.TextUtils;

import com.drabevik.tongxue.ui.utils.SPUtil;

import java.util.List;

public class User {
    private int id;
    private String username;
    private String nickname;
    private String avatar;
    private String openimUserid;
    private String openimPassword;
    private int appointCount;
    private int collectCount;
    private int eventCount;
    /**
     * addresses and childs have setters, so each list can be replaced wholesale; the getters
     * return the held list itself.
     */
    private List<Address> addresses;
    private List<Child> childs;

    /**
     * Counts as logged in only when the stored username is non-empty. TextUtils.isEmpty is true
     * for both null and "", so a saved user with no username reads as logged out.
     */
    public static boolean isLogined(Context context) {
        return !TextUtils.isEmpty(SPUtil.getUser(context).getUsername());
    }

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getOpenimUserid() {
        return openimUserid;
    }

    public String getOpenimPassword() {
        return openimPassword;
    }

    public int getAppointCount() {
        return appointCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public int getEventCount() {
        return eventCount;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Child> getChilds() {
        return childs;
    }

    public void setChilds(List<Child> childs) {
        this.childs = childs;
    }

}
