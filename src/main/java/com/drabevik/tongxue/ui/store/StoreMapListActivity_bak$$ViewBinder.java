/*
 * Connects an inflated StoreMapListActivity_bak layout to the activity. bind looks up each
 * required view id in the source, casts it to the matching field of the target, and for six ids
 * attaches a click listener that calls the target's handler method. unbind clears the same twelve
 * view fields that bind set, and leaves the click listeners attached to their views.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * The type bound ties bind and unbind to StoreMapListActivity_bak and its subclasses, whose
 * package-visible fields it writes directly.
 */
public class StoreMapListActivity_bak$$ViewBinder<T extends StoreMapListActivity_bak> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind fail with
   * the quoted description instead of leaving a field null. Each lookup writes a separate field,
   * so their order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // tvCat serves twice: its view is stored in the field and also gets the category click
    // listener, and the description names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.tvCat, "field 'tvCat' and method 'searchCategoryClick'");
    target.tvCat = finder.castView(view, R.id.tvCat, "field 'tvCat'");
    // The debouncing listener drops taps that arrive during its short post-click pause, so
    // near-simultaneous taps call searchCategoryClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.searchCategoryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'searchAgeClick'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.searchAgeClick();
        }
      });
    // rlSearch is stored as a plain View with no cast because its field is typed View. The
    // activity uses it as the anchor for both dropdowns.
    view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
    target.rlSearch = view;
    view = finder.findRequiredView(source, R.id.tvStoreCount, "field 'tvStoreCount'");
    target.tvStoreCount = finder.castView(view, R.id.tvStoreCount, "field 'tvStoreCount'");
    view = finder.findRequiredView(source, R.id.tvArriveTime, "field 'tvArriveTime'");
    target.tvArriveTime = finder.castView(view, R.id.tvArriveTime, "field 'tvArriveTime'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.rbStore, "field 'rbStore'");
    target.rbStore = finder.castView(view, R.id.rbStore, "field 'rbStore'");
    view = finder.findRequiredView(source, R.id.tvCourseCount, "field 'tvCourseCount'");
    target.tvCourseCount = finder.castView(view, R.id.tvCourseCount, "field 'tvCourseCount'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.lvCourse, "field 'lvCourse'");
    target.lvCourse = finder.castView(view, R.id.lvCourse, "field 'lvCourse'");
    view = finder.findRequiredView(source, R.id.slidingLayer, "field 'slidingLayer'");
    target.slidingLayer = finder.castView(view, R.id.slidingLayer, "field 'slidingLayer'");
    // The remaining four ids, ivCar, rlStore, llSwitchAddress and ivLocation, only get listeners
    // and have no fields, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.ivCar, "method 'carClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.carClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rlStore, "method 'storeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.storeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llSwitchAddress, "method 'switchAddressClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.switchAddressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivLocation, "method 'locationClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.locationClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.tvCat = null;
    target.tvAge = null;
    target.rlSearch = null;
    target.tvStoreCount = null;
    target.tvArriveTime = null;
    target.tvStoreName = null;
    target.rbStore = null;
    target.tvCourseCount = null;
    target.tvCommentCount = null;
    target.lvCourse = null;
    target.slidingLayer = null;
  }
}
