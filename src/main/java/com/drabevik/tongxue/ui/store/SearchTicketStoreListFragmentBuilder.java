/*
 * Builds and reads the arguments Bundle for SearchTicketStoreListFragment. The constructor packs
 * the category ids, city id, km value, coordinates and title. build attaches that Bundle to a
 * fragment, and injectArguments copies every value back into the fragment's fields.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

public final class SearchTicketStoreListFragmentBuilder {
  private final Bundle mArguments;

  public SearchTicketStoreListFragmentBuilder(String catIds, long cityId, int km, double latitude, double longitude, String title) {
    mArguments = new Bundle();
    mArguments.putString("catIds", catIds);
    mArguments.putLong("cityId", cityId);
    mArguments.putInt("km", km);
    mArguments.putDouble("latitude", latitude);
    mArguments.putDouble("longitude", longitude);
    mArguments.putString("title", title);
  }

  public static SearchTicketStoreListFragment newSearchTicketStoreListFragment(String catIds, long cityId, int km, double latitude, double longitude, String title) {
    return new SearchTicketStoreListFragmentBuilder(catIds, cityId, km, latitude, longitude, title)
    .build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or any of the six keys is
   * missing. Keys are checked in the order km, latitude, cityId, title, catIds, longitude, so a
   * partly filled Bundle sets the earlier fields before it throws.
   */
  public static final void injectArguments(SearchTicketStoreListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("km")) {
      throw new IllegalStateException("required argument km is not set");
    }
    fragment.km = args.getInt("km");
    if (!args.containsKey("latitude")) {
      throw new IllegalStateException("required argument latitude is not set");
    }
    fragment.latitude = args.getDouble("latitude");
    if (!args.containsKey("cityId")) {
      throw new IllegalStateException("required argument cityId is not set");
    }
    fragment.cityId = args.getLong("cityId");
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
    fragment.title = args.getString("title");
    if (!args.containsKey("catIds")) {
      throw new IllegalStateException("required argument catIds is not set");
    }
    fragment.catIds = args.getString("catIds");
    if (!args.containsKey("longitude")) {
      throw new IllegalStateException("required argument longitude is not set");
    }
    fragment.longitude = args.getDouble("longitude");
  }

  /**
   * Each build call hands this builder's single Bundle instance to the fragment, so fragments
   * built from one builder share it.
   */
  public SearchTicketStoreListFragment build() {
    SearchTicketStoreListFragment fragment = new SearchTicketStoreListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply a subclass instance and get it back typed as that subclass.
   */
  public <F extends SearchTicketStoreListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
