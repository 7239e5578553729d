/*
 * Attaches the store fragment's tvEmptyTitle field to the R.id.tvEmptyTitle view, after the
 * inherited load-more views are bound, and detaches it on unbind after the base binder clears its
 * own fields.
 */
package com.drabevik.tongxue.ui.strategy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class RecommendStoreFragment$$ViewBinder<T extends RecommendStoreFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A layout without this id makes the required lookup fail.
    view = finder.findRequiredView(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
    target.tvEmptyTitle = finder.castView(view, R.id.tvEmptyTitle, "field 'tvEmptyTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvEmptyTitle = null;
  }
}
