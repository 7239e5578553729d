// Stand-in for AMap's place data: a small list read from stubs/places.json (system property tongxue.places names another file).
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Places {
    public static class Place {
        public String name, address, road, city, district;
        public double lat, lng;

        public LatLonPoint point() {
            return new LatLonPoint(lat, lng);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(name, point(), name, city + district + address);
        }
    }

    private static List<Place> all;

    public static synchronized List<Place> all() {
        if (all == null) {
            all = new ArrayList<>();
            File f = new File(System.getProperty("tongxue.places", "stubs/places.json"));
            try (InputStream in = f.exists() ? new FileInputStream(f) : Places.class.getResourceAsStream("/places.json")) {
                if (in != null) {
                    all.addAll(Arrays.asList(new Gson().fromJson(new InputStreamReader(in, "UTF-8"), Place[].class)));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read places: " + f, e);
            }
        }
        return all;
    }

    static String bare(String city) {
        return city == null ? "" : city.replace("市", "").trim();
    }

    public static boolean inCity(Place p, String city) {
        String c = bare(city);
        return c.isEmpty() || bare(p.city).equals(c);
    }

    /** Places of the city whose name, address or road matches the keyword (a leading city name is ignored). */
    public static List<Place> search(String keyword, String city) {
        String kw = keyword == null ? "" : keyword.trim();
        for (String prefix : new String[]{city == null ? "" : city, bare(city)}) {
            if (!prefix.isEmpty() && kw.startsWith(prefix)) {
                kw = kw.substring(prefix.length());
                break;
            }
        }
        List<Place> found = new ArrayList<>();
        for (Place p : all()) {
            if (!inCity(p, city) || kw.isEmpty()) continue;
            if (p.name.contains(kw) || p.address.contains(kw) || p.district.contains(kw)
                    || kw.contains(p.name) || kw.contains(p.road)) {
                found.add(p);
            }
        }
        return found;
    }

    /** Distance in metres on a sphere. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) best = p;
        }
        return best;
    }
}
