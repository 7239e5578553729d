/*
 * Connects an EventSearchFragment's view fields to the views of its layout and routes taps on the
 * clear label to clearAllSearchHistory. bind first lets the parent binder set the inherited
 * fields, then looks up each view by id and assigns it. unbind runs its parent first, then sets
 * every field bound here back to null.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class EventSearchActivity$EventSearchFragment$$ViewBinder<T extends EventSearchActivity.EventSearchFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws, quoting the given description, if the id is absent, so the
    // fragment's layout must contain all six views.
    view = finder.findRequiredView(source, R.id.vgContent, "field 'vgContent'");
    target.vgContent = view;
    view = finder.findRequiredView(source, R.id.edtKeyword, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.edtKeyword, "field 'edtKeyword'");
    view = finder.findRequiredView(source, R.id.llSearchHistoryContainer, "field 'llSearchHistoryContainer'");
    target.llSearchHistoryContainer = finder.castView(view, R.id.llSearchHistoryContainer, "field 'llSearchHistoryContainer'");
    view = finder.findRequiredView(source, R.id.llSearchContainer, "field 'llSearchContainer'");
    target.llSearchContainer = finder.castView(view, R.id.llSearchContainer, "field 'llSearchContainer'");
    view = finder.findRequiredView(source, R.id.llHistory, "field 'llHistory'");
    target.llHistory = view;
    view = finder.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'clearAllSearchHistory'");
    target.tvClear = finder.castView(view, R.id.tvClear, "field 'tvClear'");
    // The debouncing listener ignores clicks that arrive before the current one has been handled,
    // so a quick double tap sends a single clear request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearAllSearchHistory();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.vgContent = null;
    target.edtKeyword = null;
    target.llSearchHistoryContainer = null;
    target.llSearchContainer = null;
    target.llHistory = null;
    target.tvClear = null;
  }
}
