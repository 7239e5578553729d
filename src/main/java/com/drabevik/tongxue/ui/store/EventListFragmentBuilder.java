/*
 * Packs the eight event-list filter values into a Bundle, attaches it as the arguments of an
 * EventListFragment, and later unpacks them back into that fragment's fields. The constructor
 * fills the Bundle, and build or the static newEventListFragment attaches it. injectArguments must
 * be given a fragment whose arguments came from here; otherwise it throws IllegalStateException.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

public final class EventListFragmentBuilder {
    /**
     * There is one Bundle per builder, and each build call passes this same object to
     * setArguments, so fragments built from one builder are handed the same Bundle instance.
     */
    private final Bundle mArguments = new Bundle();

    /**
     * Every key is written, even when a string value is null, so the containsKey checks in
     * injectArguments succeed for all eight.
     */
    public EventListFragmentBuilder(String ageGroup, long cityId, String firstCatId, String km, double latitude, double longitude, String secondCatId, long sortId) {
        mArguments.putString("ageGroup", ageGroup);
        mArguments.putLong("cityId", cityId);
        mArguments.putString("firstCatId", firstCatId);
        mArguments.putString("km", km);
        mArguments.putDouble("latitude", latitude);
        mArguments.putDouble("longitude", longitude);
        mArguments.putString("secondCatId", secondCatId);
        mArguments.putLong("sortId", sortId);
    }

    public static EventListFragment newEventListFragment(String ageGroup, long cityId, String firstCatId, String km, double latitude, double longitude, String secondCatId, long sortId) {
        return new EventListFragmentBuilder(ageGroup, cityId, firstCatId, km, latitude, longitude, secondCatId, sortId).build();
    }

    /**
     * Checks each key before reading it and stops at the first missing one, in the order km,
     * secondCatId, firstCatId, sortId, latitude, ageGroup, cityId, longitude. Fields read before
     * the failure stay assigned. A null Bundle fails at once.
     */
    public static final void injectArguments(EventListFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set");
        }
        if (!args.containsKey("km")) {
            throw new IllegalStateException("required argument km is not set");
        }
        fragment.km = args.getString("km");
        if (!args.containsKey("secondCatId")) {
            throw new IllegalStateException("required argument secondCatId is not set");
        }
        fragment.secondCatId = args.getString("secondCatId");
        if (!args.containsKey("firstCatId")) {
            throw new IllegalStateException("required argument firstCatId is not set");
        }
        fragment.firstCatId = args.getString("firstCatId");
        if (!args.containsKey("sortId")) {
            throw new IllegalStateException("required argument sortId is not set");
        }
        fragment.sortId = args.getLong("sortId");
        if (!args.containsKey("latitude")) {
            throw new IllegalStateException("required argument latitude is not set");
        }
        fragment.latitude = args.getDouble("latitude");
        if (!args.containsKey("ageGroup")) {
            throw new IllegalStateException("required argument ageGroup is not set");
        }
        fragment.ageGroup = args.getString("ageGroup");
        if (!args.containsKey("cityId")) {
            throw new IllegalStateException("required argument cityId is not set");
        }
        fragment.cityId = args.getLong("cityId");
        if (!args.containsKey("longitude")) {
            throw new IllegalStateException("required argument longitude is not set");
        }
        fragment.longitude = args.getDouble("longitude");
    }

    public EventListFragment build() {
        EventListFragment fragment = new EventListFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Lets a subclass instance receive the same arguments; the fragment passed in is returned for
     * chaining.
     */
    public <F extends EventListFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
