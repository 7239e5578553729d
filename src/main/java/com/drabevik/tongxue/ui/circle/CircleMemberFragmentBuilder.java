/*
 * Packs circleId and postId into an arguments Bundle for CircleMemberFragment and reads them back.
 * The constructor fills the bundle, and build attaches it to a new or supplied fragment.
 * injectArguments copies both values into the fragment's fields and throws IllegalStateException
 * when the bundle or either key is missing.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

public final class CircleMemberFragmentBuilder {

  private final Bundle mArguments;

  public CircleMemberFragmentBuilder(long circleId, long postId) {
    mArguments = new Bundle();
    mArguments.putLong("circleId", circleId);
    mArguments.putLong("postId", postId);
  }

  public static CircleMemberFragment newCircleMemberFragment(long circleId, long postId) {
    return new CircleMemberFragmentBuilder(circleId, postId).build();
  }

  public static final void injectArguments(CircleMemberFragment fragment) {
    Bundle args = fragment.getArguments();
    if(args == null) {
        	throw new IllegalStateException("No arguments set");
    }

    if (!args.containsKey("circleId")) {
      throw new IllegalStateException("required argument circleId is not set");
    }
    // Each key is checked first, because getLong would quietly return 0 for a missing key; an
    // absent id fails instead of reading as 0.
    fragment.circleId = args.getLong("circleId");
    if (!args.containsKey("postId")) {
      throw new IllegalStateException("required argument postId is not set");
    }
    fragment.postId = args.getLong("postId");
  }

  public CircleMemberFragment build() {
    CircleMemberFragment fragment = new CircleMemberFragment();
    // Every build call attaches this same bundle instance, so fragments from one builder share it.
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends CircleMemberFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
