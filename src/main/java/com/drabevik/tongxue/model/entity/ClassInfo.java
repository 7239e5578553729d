/*
 * Read-only pairing of a long class id with its class name.
 */
package com.drabevik.tongxue.model.entity;

public class ClassInfo {
    private long id;
    private String className;

    public long getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

}
