/*
 * Packs a strategy id into a Bundle under "strategyId" and later reads it back into a
 * NewStaregyDetailFragment. A caller makes the fragment through the constructor plus build, or
 * through the static factory. The fragment then calls injectArguments to fill its strategyId
 * field, which throws IllegalStateException when the arguments or the key are absent.
 */
package com.drabevik.tongxue.ui.strategy;

import android.os.Bundle;

public final class NewStaregyDetailFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public NewStaregyDetailFragmentBuilder(String strategyId) {
        mArguments.putString("strategyId", strategyId);
    }

    public static NewStaregyDetailFragment newNewStaregyDetailFragment(String strategyId) {
        return new NewStaregyDetailFragmentBuilder(strategyId).build();
    }

    public static final void injectArguments(NewStaregyDetailFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set");
        }
        // Only the key's presence is checked, so a builder given a null id passes here and
        // strategyId becomes null.
        if (!args.containsKey("strategyId")) {
            throw new IllegalStateException("required argument strategyId is not set");
        }
        fragment.strategyId = args.getString("strategyId");
    }

    public NewStaregyDetailFragment build() {
        NewStaregyDetailFragment fragment = new NewStaregyDetailFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    public <F extends NewStaregyDetailFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
