/*
 * Shared String keys; as static final literals they are inlined where used.
 */
package com.drabevik.tongxue.model.entity;

public class ConstantValue {
    public final static String EVENTCAT="eventCat";
    public final static String EVENTCATSTORE="eventCatStoreId";

    public final static String OPENIMPRO="openimpro";
}
