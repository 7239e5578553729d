/*
 * Packs the store id into a Bundle and attaches it as a new fragment's arguments. injectArguments
 * reads the id back into the fragment's field and throws IllegalStateException when the bundle or
 * the key is absent.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

public final class ActivityOfStoreListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ActivityOfStoreListFragmentBuilder(String storeId) {
    mArguments.putString("storeId", storeId);
  }

  public static ActivityOfStoreListFragment newActivityOfStoreListFragment(String storeId) {
    return new ActivityOfStoreListFragmentBuilder(storeId)
        .build();
  }

  public static final void injectArguments(ActivityOfStoreListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }

    // containsKey is true even when the stored value is null, so a null storeId passes this check.
    if (args.containsKey("storeId")) {
      fragment.storeId = args.getString("storeId");
    } else {
      throw new IllegalStateException("required argument storeId is not set");
    }
  }

  public ActivityOfStoreListFragment build() {
    ActivityOfStoreListFragment fragment = new ActivityOfStoreListFragment();
    // Every call to build on one builder hands out the same Bundle instance.
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller-supplied instance, such as a subclass, receive the same argument bundle.
   */
  public <F extends ActivityOfStoreListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
