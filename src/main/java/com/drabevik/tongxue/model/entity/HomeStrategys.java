/*
 * Read-only item holding a header image, a tag name and a title, all strings.
 */
package com.drabevik.tongxue.model.entity;

public class HomeStrategys {
    private String headimg;
    private String tagname;
    private String title;

    public String getHeadimg() {
        return headimg;
    }

    public String getTagname() {
        return tagname;
    }

    public String getTitle() {
        return title;
    }

}
