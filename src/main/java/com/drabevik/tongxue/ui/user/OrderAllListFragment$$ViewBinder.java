/*
 * Binds the order list fragment's empty-state title after the base binder's views, and clears it
 * again on unbind.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class OrderAllListFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.user.OrderAllListFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view is required, so binding fails with an error naming the field if the layout lacks
    // it.
    view = finder.findRequiredView(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
    target.tvEmptyTitle = finder.castView(view, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvEmptyTitle = null;
  }
}
