/*
 * Read-only pair of a facility name and an image string.
 */
package com.drabevik.tongxue.model.entity;

public class Facility {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

}
