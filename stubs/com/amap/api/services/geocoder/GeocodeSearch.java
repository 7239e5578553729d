// Stand-in for AMap GeocodeSearch: geocodes and reverse-geocodes against the stand-in place list, asynchronously.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Searches run on the main looper against the local place list rather than AMap's online service,
 * and the Context argument is ignored.
 */
public class GeocodeSearch {
    private OnGeocodeSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint pt = query.getPoint();
                Places.Place p = Places.nearest(pt.getLatitude(), pt.getLongitude());
                RegeocodeAddress address = null;
                if (p != null) {
                    boolean near = Places.distance(pt.getLatitude(), pt.getLongitude(), p.lat, p.lng) <= query.getRadius();
                    List<RegeocodeRoad> roads = near ? Collections.singletonList(new RegeocodeRoad(p.road))
                            : new ArrayList<RegeocodeRoad>();
                    address = new RegeocodeAddress(near ? p.city + p.district + p.address : p.city + p.district,
                            p.district, near ? p.name : "", roads, near ? new StreetNumber(p.road, p.address) : null);
                }
                if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), 0);
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<PoiItem> found = new ArrayList<>();
                for (Places.Place p : Places.search(query.getLocationName(), query.getCity())) {
                    found.add(p.toPoiItem());
                }
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, found), 0);
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
