/*
 * Builds and reads the newest-post fragment's one argument, an int under "type": the constructor
 * stores it, build attaches the Bundle, and injectArguments copies it into the fragment's type
 * field, throwing IllegalStateException when the Bundle or the key is absent.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;

public final class NewestPostFragmentBuilder {
  private final Bundle mArguments;

  public NewestPostFragmentBuilder(int type) {
    mArguments = new Bundle();
    mArguments.putInt("type", type);
  }

  public static NewestPostFragment newNewestPostFragment(int type) {
    return new NewestPostFragmentBuilder(type).build();
  }

  public static final void injectArguments(NewestPostFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("type")) {
      throw new IllegalStateException("required argument type is not set");
    }
    fragment.type = args.getInt("type");
  }

  public NewestPostFragment build() {
    NewestPostFragment fragment = new NewestPostFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same arguments to an instance the caller made, such as a subclass, and returns it
   * typed as that subclass.
   */
  public <F extends NewestPostFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
