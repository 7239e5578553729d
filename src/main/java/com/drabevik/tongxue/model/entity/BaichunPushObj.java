/*
 * Read-only holder pairing an int activity code with a string value.
 */
package com.drabevik.tongxue.model.entity;

public class BaichunPushObj {
    private int activity;
    private String value;

    public int getActivity() {
        return activity;
    }

    public String getValue() {
        return value;
    }

}
