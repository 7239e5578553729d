/*
 * Puts the required int type into an argument Bundle and attaches it to a
 * CollectEventListFragment, either a new one or one the caller provides; injectArguments copies it
 * back into the fragment's type field.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;

public final class CollectEventListFragmentBuilder {
  private final Bundle mArguments;

  public CollectEventListFragmentBuilder(int type) {
    mArguments = new Bundle();
    mArguments.putInt("type", type);
  }

  public static CollectEventListFragment newCollectEventListFragment(int type) {
    return new CollectEventListFragmentBuilder(type)
        .build();
  }

  /**
   * Throws IllegalStateException if the fragment has no arguments or the type key is absent, so a
   * missing argument fails here rather than silently yielding 0.
   */
  public static final void injectArguments(CollectEventListFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    f.type = args.getInt("type");
  }

  public CollectEventListFragment build() {
    CollectEventListFragment fragment = new CollectEventListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller-made instance, including a subclass, receive the same arguments.
   */
  public <F extends CollectEventListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
