// Stand-in for AMap GeocodeResult: the places that match a GeocodeQuery.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class GeocodeResult {
    private final GeocodeQuery query;
    private final List<PoiItem> places;

    GeocodeResult(GeocodeQuery query, List<PoiItem> places) {
        this.query = query;
        this.places = places;
    }

    public GeocodeQuery getGeocodeQuery() {
        return query;
    }

    public List<PoiItem> getPlaces() {
        return places;
    }
}
