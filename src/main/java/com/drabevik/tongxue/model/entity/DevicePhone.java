/*
 * Read-only pair of an openim user id and password, with getters only.
 */
package com.drabevik.tongxue.model.entity;

public class DevicePhone {
    private String openimUserid;
    private String openimPassword;

    public String getOpenimUserid() {
        return openimUserid;
    }

    public String getOpenimPassword() {
        return openimPassword;
    }

}
