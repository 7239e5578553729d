// Stand-in for AMap CameraUpdate: a camera move (fit bounds with padding, or a zoom level).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLngBounds bounds;
    final int padding;
    final float zoom;

    CameraUpdate(LatLngBounds bounds, int padding, float zoom) {
        this.bounds = bounds;
        this.padding = padding;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition from, int width, int height) {
        if (bounds == null) return new CameraPosition(from.target, zoom);
        float z = from.zoom;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        int w = width - 2 * padding, h = height - 2 * padding;
        if ((lngSpan > 0 || latSpan > 0) && w > 0 && h > 0) {
            // 256 px tiles: at zoom z the world is 256 * 2^z px wide.
            double zx = lngSpan > 0 ? Math.log(w * 360.0 / (256 * lngSpan)) / Math.log(2) : AMap.MAX_ZOOM;
            double zy = latSpan > 0 ? Math.log(h * 180.0 / (256 * latSpan)) / Math.log(2) : AMap.MAX_ZOOM;
            z = (float) Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, Math.min(zx, zy)));
        }
        return new CameraPosition(bounds.getCenter(), z);
    }
}
