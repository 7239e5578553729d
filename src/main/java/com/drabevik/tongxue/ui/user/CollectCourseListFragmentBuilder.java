/*
 * Stores the required int type in an argument Bundle and attaches it to a
 * CollectCourseListFragment, either a new one or one the caller supplies; injectArguments reads it
 * back into the fragment's type field.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;

public final class CollectCourseListFragmentBuilder {
  private final Bundle mArguments;

  public CollectCourseListFragmentBuilder(int type) {
    mArguments = new Bundle();
    mArguments.putInt("type", type);
  }

  public static CollectCourseListFragment newCollectCourseListFragment(int type) {
    return new CollectCourseListFragmentBuilder(type)
        .build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or lacks the type key, so a
   * missing argument fails at injection instead of leaving type at 0.
   */
  public static final void injectArguments(CollectCourseListFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    f.type = args.getInt("type");
  }

  public CollectCourseListFragment build() {
    CollectCourseListFragment fragment = new CollectCourseListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller-created instance, including a subclass, receive the same arguments.
   */
  public <F extends CollectCourseListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
