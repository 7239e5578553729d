// Stand-in for AMap RegeocodeAddress: formatted address, district, building, roads and street number of a point.
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String district;
    private final String building;
    private final List<RegeocodeRoad> roads;
    private final StreetNumber streetNumber;

    RegeocodeAddress(String formatAddress, String district, String building, List<RegeocodeRoad> roads, StreetNumber streetNumber) {
        this.formatAddress = formatAddress;
        this.district = district;
        this.building = building;
        this.roads = roads;
        this.streetNumber = streetNumber;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuilding() {
        return building;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }
}
