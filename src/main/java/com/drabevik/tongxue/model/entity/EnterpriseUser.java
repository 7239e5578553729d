/*
 * Read-only record of a user's username, real name, avatar and openim user id. It has getters
 * only, so this class never changes them.
 */
package com.drabevik.tongxue.model.entity;

public class EnterpriseUser {
    private String username;
    private String realname;
    private String avatar;
    private String openimUserid;

    public String getUsername() {
        return username;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOpenimUserid() {
        return openimUserid;
    }

}
