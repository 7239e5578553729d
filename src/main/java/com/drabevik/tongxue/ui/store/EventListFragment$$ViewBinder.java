/*
 * Binds the event list fragment's filter bar after the base class has bound its own views. Each
 * tab label, arrow and panel view is looked up by id and stored on the target. The four tab rows
 * and the title action are wired only to click handlers, which call the matching method on the
 * fragment. unbind clears exactly the fields that bind stored.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class EventListFragment$$ViewBinder<T extends EventListFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  /**
   * The superclass binds first, so the base fragment's views are ready before these fields.
   * findRequiredView throws, naming the field or method in its message, when the id is missing
   * from the layout, so a layout that drops one of these ids fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.<TextView>castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvCat, "field 'tvCat'");
    target.tvCat = finder.<TextView>castView(view, R.id.tvCat, "field 'tvCat'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.<TextView>castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvSort, "field 'tvSort'");
    target.tvSort = finder.<TextView>castView(view, R.id.tvSort, "field 'tvSort'");
    // Fields declared as plain View are assigned straight from the lookup, so no cast is needed;
    // only TextView and FrameLayout fields go through castView.
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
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
    target.flSearchOptContainer = finder.<FrameLayout>castView(view, R.id.flSearchOptContainer, "field 'flSearchOptContainer'");
    // Click-only views are not stored on the target. DebouncingOnClickListener drops further
    // clicks until the main thread re-enables it, so a quick double tap opens or closes a panel
    // only once.
    view = finder.findRequiredView(source, R.id.llSearchArea, "method 'searchAreaClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchAreaClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llSearchCategory, "method 'searchCategoryClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchCategoryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llSearchAge, "method 'searchAgeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchAgeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llSearchSort, "method 'searchSortClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.searchSortClick();
        }
      });
    // The title action is bound by method only and opens the search screen through souSuoClick.
    view = finder.findRequiredView(source, R.id.tv_store_title_r, "method 'souSuoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.souSuoClick();
        }
      });
  }

  /**
   * Only fields are cleared; the click listeners stay on their views and keep a reference to the
   * target until those views are discarded.
   */
  @Override public void unbind(T target) {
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
