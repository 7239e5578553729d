// Stand-in for Alibaba IM IYWContact: a chat contact (user id, app key, shown name).
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();
}
