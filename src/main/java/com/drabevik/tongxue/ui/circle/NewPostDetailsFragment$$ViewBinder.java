/*
 * Wires NewPostDetailsFragment's views after the base load-more binder has done its own. Each
 * required view is looked up by id in source, cast, and stored in the fragment's field of the same
 * name. Four of these views also get debounced click listeners that call the fragment's same-named
 * methods. unbind clears the stored fields, so the fragment keeps no view references after it.
 */
package com.drabevik.tongxue.ui.circle;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class NewPostDetailsFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.circle.NewPostDetailsFragment> extends com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder<T> {
  /**
   * super.bind runs first so the base fragment's views are set before these. findRequiredView
   * fails with the given description string when an id is missing from the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = finder.findRequiredView(source, R.id.flEdit, "field 'flEdit' and method 'flEdit'");
    target.flEdit = finder.castView(view, R.id.flEdit, "field 'flEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.flEdit();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_more, "field 'iv_title_more' and method 'iv_title_more'");
    target.iv_title_more = finder.castView(view, R.id.iv_title_more, "field 'iv_title_more'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.iv_title_more();
        }
      });
    view = finder.findRequiredView(source, R.id.ibNewsBack, "field 'ibNewsBack'");
    target.ibNewsBack = finder.castView(view, R.id.ibNewsBack, "field 'ibNewsBack'");
    view = finder.findRequiredView(source, R.id.flShare, "field 'flShare' and method 'flShare'");
    target.flShare = finder.castView(view, R.id.flShare, "field 'flShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.flShare();
        }
      });
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.flCollect, "field 'flCollect'");
    target.flCollect = finder.castView(view, R.id.flCollect, "field 'flCollect'");
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rl_all'");
    target.rl_all = finder.castView(view, R.id.rl_all, "field 'rl_all'");
    // flComment only gets a click listener. The fragment has no field for it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.flComment, "method 'flComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.flComment();
        }
      });
  }

  /**
   * Clears the nine fields that bind assigned. The click listeners stay on the views themselves
   * and go away with them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.contentView = null;
    target.flEdit = null;
    target.iv_title_more = null;
    target.ibNewsBack = null;
    target.flShare = null;
    target.ivCollect = null;
    target.flCollect = null;
    target.rl_all = null;
  }
}
