/*
 * Butter Knife binder for ImagesDisplayActivity. bind finds and casts the vpImage and tvIndicator
 * views into the activity's fields, and unbind clears those fields.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

// Generated code from Butter Knife. Do not modify!
public class ImagesDisplayActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.base.ImagesDisplayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is missing from the layout, so both views must exist in the
   * activity's content.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpImage, "field 'vpImage'");
    target.vpImage = finder.castView(view, R.id.vpImage, "field 'vpImage'");
    view = finder.findRequiredView(source, R.id.tvIndicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tvIndicator, "field 'tvIndicator'");
  }

  /**
   * Nulls the fields so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.vpImage = null;
    target.tvIndicator = null;
  }
}
