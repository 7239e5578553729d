/*
 * Binds ListMessageFragment's views through ButterKnife's Finder: bind requires the Release text
 * view and the ibNewsBack button in source, failing if either is absent, and unbind nulls the
 * Release reference.
 */
package com.drabevik.tongxue.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class ListMessageFragment$$ViewBinder<T extends ListMessageFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so views declared for the base fragment are bound before
    // these.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.Release, "field 'Release'");
    target.Release = finder.castView(view, R.id.Release, "field 'Release'");
    view = finder.findRequiredView(source, R.id.ibNewsBack, "method 'ibNewsBack'");
    // Quick repeat taps are filtered by the debouncing listener before reaching ibNewsBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.ibNewsBack();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.Release = null;
  }
}
