/*
 * Butter Knife binder that wires MvpLceLoadMoreScollFragment's fields to views found in the
 * source. bind looks up emptyView, tvEmptyTitle and recyclerView, failing when one is missing. It
 * also routes debounced clicks on emptyView to emptyViewBtnClick, and unbind sets the three fields
 * back to null.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;

import com.drabevik.tongxue.R;

// Generated code from Butter Knife. Do not modify!
public class MvpLceLoadMoreScollFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.base.MvpLceLoadMoreScollFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'emptyViewBtnClick'");
    target.emptyView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not start two reloads.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.emptyViewBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
    // castView converts the found view to the field's type, and the description string names the
    // field in the error if that fails.
    target.tvEmptyTitle = finder.castView(view, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.tvEmptyTitle = null;
    target.recyclerView = null;
  }
}
