/*
 * Binds StoreListFragment's view fields and click methods to its inflated layout after the base
 * binder has done its own part. bind first lets MvpLceLoadMoreFragment$$ViewBinder bind the
 * inherited fields. It then looks up each required id, casts it where the field type is narrower
 * than View, and assigns it. Last, it attaches a debouncing click listener to each of the four
 * filter header rows, which forwards to the matching fragment method. unbind reverses only the
 * field assignments, after the base class has cleared its own.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class StoreListFragment$$ViewBinder<T extends StoreListFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first, so the inherited list and refresh views exist before this
    // class's fields are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every field here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvCat, "field 'tvCat'");
    target.tvCat = finder.castView(view, R.id.tvCat, "field 'tvCat'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvSort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tvSort, "field 'tvSort'");
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    // Fields declared as plain View take the found view directly; only the TextView and
    // FrameLayout fields need castView.
    target.llSearch = view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'vShadow'");
    target.vShadow = view;
    view = finder.findRequiredView(source, R.id.ivAreaSearchArrow, "field 'mAreaSearchArrow'");
    target.mAreaSearchArrow = view;
    view = finder.findRequiredView(source, R.id.ivCatSearchArrow, "field 'mCatSearchArrow'");
    target.mCatSearchArrow = view;
    view = finder.findRequiredView(source, R.id.ivAgeSearchArrow, "field 'mAgeSearchArrow'");
    target.mAgeSearchArrow = view;
    view = finder.findRequiredView(source, R.id.ivSortSearchArrow, "field 'mSortSearchArrow'");
    target.mSortSearchArrow = view;
    view = finder.findRequiredView(source, R.id.flSearchOpts, "field 'flSearchOpts'");
    target.flSearchOpts = view;
    view = finder.findRequiredView(source, R.id.flSearchOptContainer, "field 'flSearchOptContainer'");
    target.flSearchOptContainer = finder.castView(view, R.id.flSearchOptContainer, "field 'flSearchOptContainer'");
    view = finder.findRequiredView(source, R.id.llSearchArea, "method 'searchAreaClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a header cannot open
    // and close its panel in the same moment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.searchAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchCategory, "method 'searchCategoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.searchCategoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchAge, "method 'searchAgeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.searchAgeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchSort, "method 'searchSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.searchSortClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners stay on the views, which are discarded
    // with the fragment's layout.
    super.unbind(target);

    target.tvArea = null;
    target.tvCat = null;
    target.tvAge = null;
    target.tvSort = null;
    target.llSearch = null;
    target.vShadow = null;
    target.mAreaSearchArrow = null;
    target.mCatSearchArrow = null;
    target.mAgeSearchArrow = null;
    target.mSortSearchArrow = null;
    target.flSearchOpts = null;
    target.flSearchOptContainer = null;
  }
}
