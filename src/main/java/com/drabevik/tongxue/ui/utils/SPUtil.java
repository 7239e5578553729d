/*
 * Keeps the app's local state in one private SharedPreferences file. Simple strings and ints are
 * stored directly, and objects such as the user, city, home data, init response and device are
 * stored as Gson JSON. Every write uses commit, so it completes synchronously before returning.
 * Readers fall back to defaults where defined: an empty User, a default city and coordinates, an
 * empty age group, and version 0. The home data, init response and device readers return null when
 * nothing is stored.
 */
package com.drabevik.tongxue.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.entity.HomeData;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.main.InitResponse;
import com.google.gson.Gson;

/**
 * Local key-value store of the app. Objects are kept as Gson JSON strings.
 */
public class SPUtil {

    private static final String SP_NAME = "tongxue_sp";

    private static final String KEY_USER = "user";
    private static final String KEY_NEW_USER = "new_user";
    private static final String KEY_NEW_USER_NEW = "new_user_new";
    private static final String KEY_CITY = "city";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_HOME_DATA = "home_data";
    private static final String KEY_INIT_DATA_VERSION = "init_data_version";
    private static final String KEY_INIT_RESPONSE = "init_response";
    private static final String KEY_DEVICE = "device";

    /** Used until a city or a location fix has been saved. */
    private static final String DEFAULT_CITY = "上海";
    private static final long DEFAULT_CITY_ID = 1;
    private static final String DEFAULT_LATITUDE = "31.230416";
    private static final String DEFAULT_LONGITUDE = "121.473701";

    private static final Gson GSON = new Gson();

    /**
     * A null context falls back to the application context, so the same named file is reached
     * either way.
     */
    private static SharedPreferences sp(Context context) {
        // A fragment's field initializer asks before it is attached (null): the application's.
        return (context == null ? com.tubb.common.BaseApplication.getContext() : context).getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void putObject(Context context, String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so the matching reader then sees the key as absent.
        sp(context).edit().putString(key, value == null ? null : GSON.toJson(value)).commit();
    }

    private static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = sp(context).getString(key, null);
        // An absent key returns null without calling Gson; a stored string is parsed back into
        // clazz.
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    /**
     * The logged-in user, or an empty User when nobody is logged in.
     */
    public static User getUser(Context context) {
        User user = getObject(context, KEY_USER, User.class);
        // Never null: with nobody stored, callers get a new User whose fields hold their defaults.
        return user == null ? new User() : user;
    }

    public static void saveUser(Context context, User user) {
        putObject(context, KEY_USER, user);
    }

    /**
     * The profile filled in during onboarding; kept apart from the logged-in user.
     */
    public static void saveNewUser(Context context, User user) {
        putObject(context, KEY_NEW_USER, user);
    }

    public static String getNewUserNew(Context context) {
        return sp(context).getString(KEY_NEW_USER_NEW, "");
    }

    public static void saveNewUserNew(Context context, String ageGroup) {
        // Stored as a plain string, not JSON, and read back as "" while unset.
        sp(context).edit().putString(KEY_NEW_USER_NEW, ageGroup).commit();
    }

    /**
     * The chosen city; a default city until one has been saved.
     */
    public static Area getCity(Context context) {
        // The default city is built fresh on each call and never saved, so it keeps applying until
        // saveCity runs.
        Area city = getObject(context, KEY_CITY, Area.class);
        if (city == null) {
            city = new Area();
            city.setAreaId(DEFAULT_CITY_ID);
            city.setName(DEFAULT_CITY);
            city.setFullName(DEFAULT_CITY);
            city.setPinyin("shanghai");
            // The coordinates are parsed from the same strings that getLatitude and getLongitude
            // fall back to, so the default city and the default location agree.
            city.setLatitude(Double.parseDouble(DEFAULT_LATITUDE));
            city.setLongitude(Double.parseDouble(DEFAULT_LONGITUDE));
        }
        return city;
    }

    public static void saveCity(Context context, Area city) {
        putObject(context, KEY_CITY, city);
    }

    public static String getLatitude(Context context) {
        // Latitude and longitude are kept as strings; while unset, each falls back to the default
        // city's coordinate.
        return sp(context).getString(KEY_LATITUDE, DEFAULT_LATITUDE);
    }

    public static void saveLatitude(Context context, String latitude) {
        sp(context).edit().putString(KEY_LATITUDE, latitude).commit();
    }

    public static String getLongitude(Context context) {
        return sp(context).getString(KEY_LONGITUDE, DEFAULT_LONGITUDE);
    }

    public static void saveLongitude(Context context, String longitude) {
        sp(context).edit().putString(KEY_LONGITUDE, longitude).commit();
    }

    public static HomeData getHomeData(Context context) {
        return getObject(context, KEY_HOME_DATA, HomeData.class);
    }

    public static void saveHomeData(Context context, HomeData homeData) {
        putObject(context, KEY_HOME_DATA, homeData);
    }

    public static int getInitDataVersion(Context context) {
        // Stays 0 until saveInitDataVersion runs.
        return sp(context).getInt(KEY_INIT_DATA_VERSION, 0);
    }

    public static void saveInitDataVersion(Context context, int version) {
        sp(context).edit().putInt(KEY_INIT_DATA_VERSION, version).commit();
    }

    public static InitResponse getInitResponse(Context context) {
        return getObject(context, KEY_INIT_RESPONSE, InitResponse.class);
    }

    public static void setInitDate(Context context, InitResponse initResponse) {
        // Shares KEY_INIT_RESPONSE with getInitResponse, which reads this object back.
        putObject(context, KEY_INIT_RESPONSE, initResponse);
    }

    /**
     * The anonymous IM account of this device, or null when none was stored.
     */
    public static DevicePhone getDevice(Context context) {
        return getObject(context, KEY_DEVICE, DevicePhone.class);
    }

    public static void saveDevice(Context context, DevicePhone device) {
        putObject(context, KEY_DEVICE, device);
    }

    /**
     * Removes emoji and other symbols outside the Basic Multilingual Plane or in the
     * U+2600..U+27BF block; other text is returned unchanged.
     */
    public static String stripEmoji(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // Walks by code point, so a surrogate pair is judged as one character. For example, "a😀b"
        // has length 4; the emoji moves i from 1 to 3, and the result is "ab".
        while (i < str.length()) {
            int cp = str.codePointAt(i);
            // A code point is kept only if it lies in the BMP and outside U+2600..U+27BF; for
            // example, U+2764 is dropped while U+4E2D passes.
            if (!Character.isSupplementaryCodePoint(cp) && !(cp >= 0x2600 && cp <= 0x27BF)) {
                sb.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return sb.toString();
    }
}
