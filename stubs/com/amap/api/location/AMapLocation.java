// Stand-in for AMap AMapLocation: a Location with city, district, road, address and an error code.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city = "";
    private String district = "";
    private String road = "";
    private String address = "";
    private AMapLocException exception = new AMapLocException(0, "");

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getRoad() {
        return road;
    }

    public String getAddress() {
        return address;
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    void set(String city, String district, String road, String address) {
        this.city = city;
        this.district = district;
        this.road = road;
        this.address = address;
    }

    void setAMapException(AMapLocException exception) {
        this.exception = exception;
    }
}
