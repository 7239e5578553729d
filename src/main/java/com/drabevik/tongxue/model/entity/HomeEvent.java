/*
 * BusEvent subclass that also carries read-only listing fields: title, cover URL, location, age
 * bounds, price and original price, all strings.
 */
package com.drabevik.tongxue.model.entity;

public class HomeEvent extends BusEvent {
    private String title;
    private String coverUrl;
    private String location;
    private String ageStart;
    private String ageEnd;
    private String price;
    private String originalPrice;

    @Override
    public String getClientSuccMsg() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getAgeStart() {
        return ageStart;
    }

    public String getAgeEnd() {
        return ageEnd;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

}
