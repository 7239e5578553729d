/*
 * Packs a post detail fragment's three arguments into a Bundle and reads them back: the
 * constructor stores them under fixed keys, build() or build(F) attaches that Bundle, and
 * injectArguments copies the values into the fragment's fields once it has its arguments. The keys
 * written in the constructor must match those checked in injectArguments.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

import com.drabevik.tongxue.model.entity.Post;

public final class NewPostDetailsFragmentBuilder {
  private final Bundle mArguments;

  public NewPostDetailsFragmentBuilder(String Tag, long postId, Post postIntent) {
    mArguments = new Bundle();
    mArguments.putString("Tag", Tag);
    mArguments.putLong("postId", postId);
    mArguments.putParcelable("postIntent", postIntent);
  }

  public static NewPostDetailsFragment newNewPostDetailsFragment(String Tag, long postId,
      Post postIntent) {
    return new NewPostDetailsFragmentBuilder(Tag, postId, postIntent).build();
  }

  /**
   * Throws IllegalStateException when the Bundle is absent or any key is missing; postIntent is
   * checked and assigned before Tag and postId, so a missing later key leaves the earlier fields
   * already set.
   */
  public static final void injectArguments(NewPostDetailsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("postIntent")) {
      throw new IllegalStateException("required argument postIntent is not set");
    }
    fragment.postIntent = (Post) args.getParcelable("postIntent");
    if (!args.containsKey("Tag")) {
      throw new IllegalStateException("required argument Tag is not set");
    }
    fragment.Tag = args.getString("Tag");
    if (!args.containsKey("postId")) {
      throw new IllegalStateException("required argument postId is not set");
    }
    fragment.postId = args.getLong("postId");
  }

  public NewPostDetailsFragment build() {
    NewPostDetailsFragment fragment = new NewPostDetailsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same arguments to an instance the caller made, such as a subclass, and returns it
   * typed as that subclass.
   */
  public <F extends NewPostDetailsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
