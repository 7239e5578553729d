/*
 * Packs the six StoreListFragment arguments into a Bundle and unpacks them into the fragment's
 * fields. newStoreListFragment, or the constructor followed by build, attaches the arguments.
 * injectArguments reads them back and throws IllegalStateException at the first key that is
 * missing.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

public final class StoreListFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public StoreListFragmentBuilder(String catIds, long cityId, int km, double latitude, double longitude, String title) {
        mArguments.putString("catIds", catIds);
        mArguments.putLong("cityId", cityId);
        mArguments.putInt("km", km);
        mArguments.putDouble("latitude", latitude);
        mArguments.putDouble("longitude", longitude);
        mArguments.putString("title", title);
    }

    public static StoreListFragment newStoreListFragment(String catIds, long cityId, int km, double latitude, double longitude, String title) {
        return new StoreListFragmentBuilder(catIds, cityId, km, latitude, longitude, title).build();
    }

    /**
     * Only presence is checked, so a null catIds or title put by the constructor still passes,
     * since putString stores the key. Checks run in the order the fields are written, so fields
     * before the first missing key are already set when it throws.
     */
    public static final void injectArguments(StoreListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set");
        }
        if (!args.containsKey("catIds")) {
            throw new IllegalStateException("required argument catIds is not set");
        }
        fragment.catIds = args.getString("catIds");
        if (!args.containsKey("cityId")) {
            throw new IllegalStateException("required argument cityId is not set");
        }
        fragment.cityId = args.getLong("cityId");
        if (!args.containsKey("km")) {
            throw new IllegalStateException("required argument km is not set");
        }
        fragment.km = args.getInt("km");
        if (!args.containsKey("latitude")) {
            throw new IllegalStateException("required argument latitude is not set");
        }
        fragment.latitude = args.getDouble("latitude");
        if (!args.containsKey("longitude")) {
            throw new IllegalStateException("required argument longitude is not set");
        }
        fragment.longitude = args.getDouble("longitude");
        if (!args.containsKey("title")) {
            throw new IllegalStateException("required argument title is not set");
        }
        fragment.title = args.getString("title");
    }

    /**
     * Each call creates a new fragment with the arguments gathered in the constructor.
     */
    public StoreListFragment build() {
        StoreListFragment fragment = new StoreListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
