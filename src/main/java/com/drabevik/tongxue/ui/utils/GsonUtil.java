/*
 * Turns a JSON string into an instance of the given class with one Gson.
 */
package com.drabevik.tongxue.ui.utils;

import com.google.gson.Gson;

public class GsonUtil<T> {

    private final Gson gson = new Gson();

    public T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
