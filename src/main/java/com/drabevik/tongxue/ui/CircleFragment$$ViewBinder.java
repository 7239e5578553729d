/*
 * Copies the two views a CircleFragment needs from an inflated layout into its fields, and clears
 * them again later. bind looks up each id as a required view and casts it to the field's type.
 * unbind nulls both fields so the fragment stops holding the old views.
 */
package com.drabevik.tongxue.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class CircleFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.CircleFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) {
        target.tabLayout = null;
        target.viewpager = null;
    }
}
