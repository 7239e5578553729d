/*
 * Read-only reply with a store name, title, notice and an actualAmount, all strings exposed
 * through getters only, so the amount must be parsed before any arithmetic.
 */
package com.drabevik.tongxue.model.store;

import com.drabevik.tongxue.model.net.NetworkResponse;

public class SubVoucherOrderResponse extends NetworkResponse {
    private String storeName;
    private String title;
    private String notice;
    private String actualAmount;

    public String getStoreName() {
        return storeName;
    }

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }

    public String getActualAmount() {
        return actualAmount;
    }

}
