// Stand-in for AMap RouteSearch: a drive route of one straight step (its length and a 30 km/h duration), asynchronously.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    static final float SPEED_METRES_PER_SECOND = 30000f / 3600f;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint a = query.fromAndTo.from, b = query.fromAndTo.to;
                // AMap plans along roads; this uses the straight-line distance between the points
                // and a fixed 30 km/h speed instead.
                float metres = (float) Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
                DriveStep step = new DriveStep(metres, metres / SPEED_METRES_PER_SECOND);
                DrivePath path = new DrivePath(Collections.singletonList(step));
                if (listener != null) listener.onDriveRouteSearched(new DriveRouteResult(Collections.singletonList(path)), 0);
            }
        });
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        /**
         * passedBy, avoidPolygons and avoidRoad are dropped here, while AMap routes through and
         * around them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }
}
