/*
 * Mutable record of one address-search history entry: name, dist, code, coordinates and a timetemp
 * long, keyed by _id.
 */
package com.drabevik.tongxue.model.entity;

public class SearchAddressHistoryBean {
    private int _id;
    private String name;
    private String dist;
    private String code;
    /**
     * lat and lng are plain doubles with no range check; a bean never given coordinates reads as
     * 0.0, 0.0.
     */
    private double lat;
    private double lng;
    private long timetemp;

    /**
     * Returns a fresh bean with every field at its default (_id 0, strings null, coordinates 0.0,
     * timetemp 0), so callers must set each value they need.
     */
    public static SearchAddressHistoryBean createSearchAddressHistoryBean() {
        return new SearchAddressHistoryBean();
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getTimetemp() {
        return timetemp;
    }

    public void setTimetemp(long timetemp) {
        this.timetemp = timetemp;
    }

}
