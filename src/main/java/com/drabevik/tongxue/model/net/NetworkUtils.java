/*
 * Two static helpers: a connectivity check through the system ConnectivityManager, and a request
 * signature built by sorting the given fields, joining them and hashing the joined text.
 */
package com.drabevik.tongxue.model.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class NetworkUtils {

    public static boolean isNetwkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network, so the method
        // returns false instead of failing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * MD5 (lower-case hex) of the fields sorted by key and joined as k1=v1&k2=v2.
     */
    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap orders keys by natural String order whatever the caller's map
        // order, e.g. {b=2, a=1} joins as a=1&b=2; a null key makes the TreeMap throw.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value joins as an empty value, e.g. {a=null} gives a=.
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255 and %02x pads it to two digits, so
                // byte -1 gives ff and byte 10 gives 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // The checked algorithm and encoding exceptions are rethrown unchecked, so callers
            // need no try block.
            throw new IllegalStateException(e);
        }
    }
}
