/*
 * Event object whose only data is the collect type that changed, with a getter and setter.
 */
package com.drabevik.tongxue.ui.user;

/**
 * 收藏状态改变（详情页取消收藏后通知收藏列表）；type：0门店 1课程 2攻略 5活动
 */
public class ChangeCollect {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
