/*
 * Puts the required int "type" into a Bundle and attaches it to a HotPostFragment; injectArguments
 * later reads it back into the fragment's type field.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

public final class HotPostFragmentBuilder {
  private final Bundle mArguments;

  public HotPostFragmentBuilder(int type) {
    mArguments = new Bundle();
    mArguments.putInt("type", type);
  }

  public static HotPostFragment newHotPostFragment(int type) {
    return new HotPostFragmentBuilder(type)
            .build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or the "type" key is absent.
   */
  public static final void injectArguments(HotPostFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getInt("type");
  }

  public HotPostFragment build() {
    HotPostFragment fragment = new HotPostFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle to a fragment the caller made, such as a subclass; every fragment
   * built from one builder gets that one Bundle object.
   */
  public <F extends HotPostFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
