// Stand-in for Alibaba IM's plain contact: a user id under an app key with a shown name.
package com.alibaba.mobileim.contact;

public class YWContact implements IYWContact {
    private final String userId;
    private final String appKey;
    private String showName;

    public YWContact(String userId, String appKey, String showName) {
        this.userId = userId;
        this.appKey = appKey;
        this.showName = showName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
