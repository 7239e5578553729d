/*
 * Event object that holds a type value and offers only a setter for it.
 */
package com.drabevik.tongxue.ui.user;

/**
 * 收藏数量改变
 */
public class ChangecountEvent {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
