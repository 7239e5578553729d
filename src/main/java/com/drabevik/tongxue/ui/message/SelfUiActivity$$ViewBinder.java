/*
 * Binds the two views of SelfUiActivity by id: bind looks up the RecyclerView and the
 * SwipeRefreshLayout in source, casts each one and stores it in the target's field, and unbind
 * clears both fields again.
 */
package com.drabevik.tongxue.ui.message;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drabevik.tongxue.R;

public class SelfUiActivity$$ViewBinder<T extends SelfUiActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is not found in source, so a
    // layout lacking either view stops binding here.
    view = finder.findRequiredView(source, R.id.rv_self_ui, "field 'rv_self_ui'");
    target.rv_self_ui = finder.castView(view, R.id.rv_self_ui, "field 'rv_self_ui'");
    view = finder.findRequiredView(source, R.id.sw_contentView, "field 'sw_contentView'");
    target.sw_contentView = finder.castView(view, R.id.sw_contentView, "field 'sw_contentView'");
  }

  @Override
  public void unbind(T target) {
    target.rv_self_ui = null;
    target.sw_contentView = null;
  }
}
