/*
 * Puts the comment count, store id and average rating into one Bundle and attaches it to a new
 * fragment. injectArguments copies each key back into the matching field and throws
 * IllegalStateException if the bundle or any key is missing. Both build methods hand the same
 * Bundle to every fragment they are called for.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;

public final class CommentOfStoreListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public CommentOfStoreListFragmentBuilder(int commentCount, String storeId, float totalRb) {
    mArguments.putInt("commentCount", commentCount);
    mArguments.putString("storeId", storeId);
    mArguments.putFloat("totalRb", totalRb);
  }

  public static CommentOfStoreListFragment newCommentOfStoreListFragment(int commentCount,
      String storeId, float totalRb) {
    return new CommentOfStoreListFragmentBuilder(commentCount, storeId, totalRb)
        .build();
  }

  public static final void injectArguments(CommentOfStoreListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }

    // Keys are checked one at a time, so the first missing key aborts injection after the earlier
    // fields have already been assigned.
    if (args.containsKey("commentCount")) {
      fragment.commentCount = args.getInt("commentCount");
    } else {
      throw new IllegalStateException("required argument commentCount is not set");
    }

    if (args.containsKey("totalRb")) {
      fragment.totalRb = args.getFloat("totalRb");
    } else {
      throw new IllegalStateException("required argument totalRb is not set");
    }

    // containsKey accepts a stored null, so a null storeId passes this check.
    if (args.containsKey("storeId")) {
      fragment.storeId = args.getString("storeId");
    } else {
      throw new IllegalStateException("required argument storeId is not set");
    }
  }

  public CommentOfStoreListFragment build() {
    CommentOfStoreListFragment fragment = new CommentOfStoreListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller-supplied instance, such as a subclass, take these arguments.
   */
  public <F extends CommentOfStoreListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
