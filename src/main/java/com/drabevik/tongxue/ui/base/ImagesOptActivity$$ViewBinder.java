/*
 * Binds the two views of ImagesOptActivity. bind looks up each id in the source, casts the view to
 * the field's type and assigns it, and unbind clears both fields.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class ImagesOptActivity$$ViewBinder<T extends ImagesOptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.vpImage, "field 'vpImage'");
    target.vpImage = finder.castView(view, R.id.vpImage, "field 'vpImage'");
    view = finder.findRequiredView(source, R.id.tvIndicator, "field 'tvIndicator'");
    target.tvIndicator = finder.castView(view, R.id.tvIndicator, "field 'tvIndicator'");
  }

  @Override public void unbind(T target) {
    target.vpImage = null;
    target.tvIndicator = null;
  }
}
