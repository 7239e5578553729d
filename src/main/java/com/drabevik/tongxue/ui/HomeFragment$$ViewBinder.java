/*
 * Connects HomeFragment's view fields and click handlers to views in its inflated layout, and
 * clears those fields again on unbind. bind looks up each id as a required view, casts it to the
 * field's type, and for clickable ids attaches a debouncing listener that forwards to the fragment
 * method. The description strings name the field or method, so a missing id fails with a message
 * that points at it. unbind nulls only the fields; the listeners stay attached to the views.
 */
package com.drabevik.tongxue.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup, and each id is looked up once even when it
   * feeds both a field and a listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvCity is both a bound field and the click target for citySelectorClick, so the one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'citySelectorClick'");
    target.tvCity = finder.castView(view, R.id.tvCity, "field 'tvCity'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a rapid
    // double tap does not open the city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.citySelectorClick();
      }
    });
    view = finder.findRequiredView(source, R.id.vpBanner, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.vpBanner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.llBannerCycleContainer, "field 'llBannerCycleContainer'");
    target.llBannerCycleContainer = finder.castView(view, R.id.llBannerCycleContainer, "field 'llBannerCycleContainer'");
    view = finder.findRequiredView(source, R.id.tvStoreCount, "field 'tvStoreCount'");
    target.tvStoreCount = finder.castView(view, R.id.tvStoreCount, "field 'tvStoreCount'");
    view = finder.findRequiredView(source, R.id.tvStoreTitle, "field 'tvStoreTitle'");
    target.tvStoreTitle = finder.castView(view, R.id.tvStoreTitle, "field 'tvStoreTitle'");
    view = finder.findRequiredView(source, R.id.llStoreContainer, "field 'llStoreContainer'");
    target.llStoreContainer = finder.castView(view, R.id.llStoreContainer, "field 'llStoreContainer'");
    view = finder.findRequiredView(source, R.id.tvXkgl, "field 'tvXkgl' and method 'toStrategy'");
    target.tvXkgl = finder.castView(view, R.id.tvXkgl, "field 'tvXkgl'");
    // Unlike citySelectorClick, toStrategy takes the clicked view, so p0 is passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toStrategy(p0);
      }
    });
    // flSearch has no field on the fragment; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.flSearch, "method 'searchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchClick();
      }
    });
    // tvZjtb, tvXqpy and tvSeyy all route to catClick, which tells them apart by the passed view's
    // id and tag.
    view = finder.findRequiredView(source, R.id.tvZjtb, "method 'catClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.catClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvXqpy, "method 'catClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.catClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSeyy, "method 'catClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.catClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llLocation, "method 'locationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llFiveKm, "method 'fiveKmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fiveKmClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCity = null;
    target.vpBanner = null;
    target.llBannerCycleContainer = null;
    target.tvStoreCount = null;
    target.tvStoreTitle = null;
    target.llStoreContainer = null;
    target.tvXkgl = null;
  }
}
