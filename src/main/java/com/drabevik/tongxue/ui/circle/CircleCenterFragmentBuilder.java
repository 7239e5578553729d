/*
 * Packs avatar, userId and userName into an arguments Bundle for CircleCenterFragment, and reads
 * them back onto a fragment with presence checks.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

public final class CircleCenterFragmentBuilder {
  /**
   * Filled once in the constructor; this same Bundle instance is passed to every fragment built by
   * this builder.
   */
  private final Bundle mArguments = new Bundle();

  public CircleCenterFragmentBuilder(String avatar, long userId, String userName) {
    mArguments.putString("avatar", avatar);
    mArguments.putLong("userId", userId);
    mArguments.putString("userName", userName);
  }

  public static CircleCenterFragment newCircleCenterFragment(String avatar, long userId,
      String userName) {
    return new CircleCenterFragmentBuilder(avatar, userId, userName).build();
  }

  /**
   * Throws IllegalStateException when the fragment has no arguments or any of the three keys is
   * absent. A key that is present but holds a null string passes the check.
   */
  public static final void injectArguments(CircleCenterFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    {
      if (!args.containsKey("avatar")) {
        throw new IllegalStateException("required argument avatar is not set");
      }
      fragment.avatar = args.getString("avatar");
    }
    {
      if (!args.containsKey("userName")) {
        throw new IllegalStateException("required argument userName is not set");
      }
      fragment.userName = args.getString("userName");
    }
    {
      if (!args.containsKey("userId")) {
        throw new IllegalStateException("required argument userId is not set");
      }
      fragment.userId = args.getLong("userId");
    }
  }

  public CircleCenterFragment build() {
    CircleCenterFragment fragment = new CircleCenterFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same arguments to a caller-created fragment, such as a subclass, and returns it
   * with its own type.
   */
  public <F extends CircleCenterFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
