/*
 * Builds CollectStoreListFragment instances whose argument Bundle holds the required int under the
 * key "type", and copies that value back into the fragment's type field. injectArguments throws
 * IllegalStateException when the fragment has no Bundle or the key is missing, so a fragment must
 * get its arguments through one of the build methods.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;

public final class CollectStoreListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public CollectStoreListFragmentBuilder(int type) {
    mArguments.putInt("type", type);
  }

  public static CollectStoreListFragment newCollectStoreListFragment(int type) {
    return new CollectStoreListFragmentBuilder(type).build();
  }

  public static final void injectArguments(CollectStoreListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getInt("type");

  }

  /**
   * Attaches the Bundle that the constructor filled.
   */
  public CollectStoreListFragment build() {
    CollectStoreListFragment fragment = new CollectStoreListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Fills a fragment the caller created, such as a subclass, with the same Bundle that build()
   * attaches.
   */
  public <F extends CollectStoreListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
