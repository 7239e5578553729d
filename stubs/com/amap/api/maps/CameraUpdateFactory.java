// Stand-in for AMap CameraUpdateFactory: makes camera moves for the stand-in map.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding, 0);
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, 0, Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom)));
    }
}
