/*
 * Store category record with an id, a catname, an icon and a seq long; every field except icon has
 * a setter, so icon is read-only.
 */
package com.drabevik.tongxue.model.entity;

public class StoreCat {
    private long id;
    private String catname;
    private String icon;
    private long seq;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getIcon() {
        return icon;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

}
