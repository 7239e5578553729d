// Stand-in for AMap LocationManagerProxy: delivers one fix read from system property tongxue.location ("lat,lng,city[,district[,road[,address]]]") on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {
    public static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市,黄浦区,人民大道,人民大道120号";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private boolean gpsEnable;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * Never read here; in AMap it lets location use GPS.
     */
    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /**
     * Posts one fix from a system property, ignoring minTime and minDistance; AMap's proxy locates
     * the device and repeats fixes for a positive minTime.
     */
    public void requestLocationData(final String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) listener.onLocationChanged(read(provider));
            }
        });
    }

    static AMapLocation read(String provider) {
        AMapLocation loc = new AMapLocation(provider);
        String[] f = System.getProperty("tongxue.location", DEFAULT_LOCATION).split(",", -1);
        try {
            loc.setLatitude(Double.parseDouble(f[0].trim()));
            loc.setLongitude(Double.parseDouble(f[1].trim()));
            String city = f.length > 2 ? f[2].trim() : "";
            String district = f.length > 3 ? f[3].trim() : "";
            String road = f.length > 4 ? f[4].trim() : "";
            String address = f.length > 5 ? f[5].trim() : road;
            loc.set(city, district, road, address.isEmpty() ? "" : city + district + address);
            loc.setTime(System.currentTimeMillis());
        } catch (RuntimeException e) {
            loc.setAMapException(new AMapLocException(1, "bad tongxue.location: " + e.getMessage()));
        }
        return loc;
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
