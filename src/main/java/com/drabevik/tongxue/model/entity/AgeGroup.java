/*
 * Plain id-and-name pair; AgeGroupDao builds these from stored rows and adds one with id 0 named
 * 全部年龄.
 */
package com.drabevik.tongxue.model.entity;

public class AgeGroup {
    private long id;
    private String name;

    public AgeGroup() {
    }

    public AgeGroup(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
