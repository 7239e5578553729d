/*
 * Carries circleId to CirclePostDetailsFragment through its arguments Bundle. The constructor
 * stores the id, build attaches the bundle to a new or given fragment, and injectArguments reads
 * the id back into the fragment's circleId field.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

public final class CirclePostDetailsFragmentBuilder {

  private final Bundle mArguments;

  public CirclePostDetailsFragmentBuilder(long circleId) {
    mArguments = new Bundle();
    mArguments.putLong("circleId", circleId);
  }

  public static CirclePostDetailsFragment newCirclePostDetailsFragment(long circleId) {
    return new CirclePostDetailsFragmentBuilder(circleId).build();
  }

  public static final void injectArguments(CirclePostDetailsFragment fragment) {
    Bundle args = fragment.getArguments();
    if(args == null) {
        	throw new IllegalStateException("No arguments set");
    }

    // Throws IllegalStateException for a missing key rather than letting getLong default to 0.
    if (!args.containsKey("circleId")) {
      throw new IllegalStateException("required argument circleId is not set");
    }
    fragment.circleId = args.getLong("circleId");
  }

  public CirclePostDetailsFragment build() {
    CirclePostDetailsFragment fragment = new CirclePostDetailsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a subclass instance receive the same arguments; the type parameter returns it under its
   * own type.
   */
  public <F extends CirclePostDetailsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
