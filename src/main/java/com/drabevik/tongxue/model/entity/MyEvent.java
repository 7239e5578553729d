/*
 * BusEvent subclass carrying an event summary in underscore-named fields, with getters that copy
 * those names, such as getCover_url and getIs_charge.
 */
package com.drabevik.tongxue.model.entity;

public class MyEvent extends BusEvent {
    private long id;
    private String title;
    /**
     * These names use underscores, unlike HomeEvent's camelCase fields, and each getter repeats
     * its field's name, so renaming a field here also renames its getter.
     */
    private String cover_url;
    private String location_name;
    private String catname;
    private String age_start;
    private String age_end;
    /**
     * is_charge is an int flag, not a boolean, and its values are not checked.
     */
    private int is_charge;
    private String price;
    private String price_desc;

    @Override
    public String getClientSuccMsg() {
        return null;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getCatname() {
        return catname;
    }

    public String getAge_start() {
        return age_start;
    }

    public String getAge_end() {
        return age_end;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_desc() {
        return price_desc;
    }

}
