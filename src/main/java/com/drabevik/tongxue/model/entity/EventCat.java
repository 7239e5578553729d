/*
 * Read-only event detail with text, price, age and status fields. It holds one nested
 * EventLocation carrying the venue's id, store id, name, address and coordinates. The location is
 * reached only through getEventLocation, which returns the held reference, or null if none was
 * set.
 */
package com.drabevik.tongxue.model.entity;

public class EventCat {
    private int id;
    private String title;
    private String coverUrl;
    private String catname;
    /**
     * The age bounds are strings, so comparing them numerically needs parsing first, and the class
     * compares nothing.
     */
    private String ageStart;
    private String ageEnd;
    private String eventStatus;
    private String timeDesc;
    private String priceDesc;
    private String price;
    private String originalPrice;
    /**
     * isCharge is an int flag, not a boolean, and its values are not checked.
     */
    private int isCharge;
    private String phone;
    private String h5url;
    private String intro;
    private String flow;
    private String tips;
    private EventLocation eventLocation;

    /**
     * This nested class is static, so its instances hold no reference to an EventCat and can be
     * created or passed around on their own.
     */
    public static class EventLocation {
        private int id;
        private int storeId;
        private String name;
        private String address;
        /**
         * Latitude and longitude default to 0.0 when never set. Since 0.0 is a real coordinate,
         * these fields alone cannot mark a missing location.
         */
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCatname() {
        return catname;
    }

    public String getAgeStart() {
        return ageStart;
    }

    public String getAgeEnd() {
        return ageEnd;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public String getPriceDesc() {
        return priceDesc;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public String getPhone() {
        return phone;
    }

    public String getH5url() {
        return h5url;
    }

    public String getIntro() {
        return intro;
    }

    public String getFlow() {
        return flow;
    }

    public String getTips() {
        return tips;
    }

    /**
     * Returns the stored location itself rather than a copy, so callers share it with this event.
     */
    public EventLocation getEventLocation() {
        return eventLocation;
    }

}
