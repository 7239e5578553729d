/*
 * Puts the required int "type" into a Bundle for a MyCircleFragment; injectArguments copies it
 * back into the fragment's type field.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

public final class MyCircleFragmentBuilder {
  private final Bundle mArguments;

  public MyCircleFragmentBuilder(int type) {
    mArguments = new Bundle();
    mArguments.putInt("type", type);
  }

  public static MyCircleFragment newMyCircleFragment(int type) {
    return new MyCircleFragmentBuilder(type)
            .build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or no "type" key.
   */
  public static final void injectArguments(MyCircleFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getInt("type");
  }

  public MyCircleFragment build() {
    MyCircleFragment fragment = new MyCircleFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle to a fragment the caller supplied; fragments built from one builder
   * share that Bundle object.
   */
  public <F extends MyCircleFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
