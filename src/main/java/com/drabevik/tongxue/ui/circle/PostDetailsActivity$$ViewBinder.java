/*
 * Connects the activity's view fields to views in its layout and hooks up its two click handlers.
 * bind looks up six views by id, stores each cast view in the matching field on the target, and
 * gives flEdit and flShare listeners that call the target's methods of the same name. unbind
 * clears those six fields.
 */
package com.drabevik.tongxue.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class PostDetailsActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.circle.PostDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field if the id is absent, so every one
   * of these ids must exist in the bound layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.contentView, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.flEdit, "field 'flEdit' and method 'flEdit'");
    target.flEdit = finder.castView(view, R.id.flEdit, "field 'flEdit'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
    // finished dispatching, so a double tap opens the comment dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_more, "field 'iv_title_more'");
    target.iv_title_more = finder.castView(view, R.id.iv_title_more, "field 'iv_title_more'");
    view = finder.findRequiredView(source, R.id.ibNewsBack, "field 'ibNewsBack'");
    target.ibNewsBack = finder.castView(view, R.id.ibNewsBack, "field 'ibNewsBack'");
    view = finder.findRequiredView(source, R.id.flShare, "field 'flShare' and method 'flShare'");
    target.flShare = finder.castView(view, R.id.flShare, "field 'flShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flShare();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.contentView = null;
    target.flEdit = null;
    target.iv_title_more = null;
    target.ibNewsBack = null;
    target.flShare = null;
  }
}
