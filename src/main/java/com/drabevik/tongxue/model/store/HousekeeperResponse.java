/*
 * Network response whose detail stays an untyped Gson JsonObject, so callers read its members by
 * key.
 */
package com.drabevik.tongxue.model.store;

import com.google.gson.JsonObject;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class HousekeeperResponse extends NetworkResponse {
    private JsonObject detail;

    public JsonObject getDetail() {
        return detail;
    }

    public void setDetail(JsonObject detail) {
        this.detail = detail;
    }
}
