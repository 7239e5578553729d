/*
 * Binds the search fragment's views for ButterKnife on top of the load-more base binder.
 * super.bind runs first so the base fields exist. Each required view is then looked up by id and
 * stored, and tvClear's debounced click is routed to clearAllSearchHistory. unbind clears the base
 * fields through super and then nulls every field set here.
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

public class CourseSearchActivity$CourseSearchFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.store.CourseSearchActivity.CourseSearchFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, so fragment_store_search must contain every id
    // listed here.
    view = finder.findRequiredView(source, R.id.vgContent, "field 'vgContent'");
    // vgContent and llHistory are plain View fields, so they are stored without a cast.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
