/*
 * Connects ListPraiseFragment to its layout through ButterKnife: bind finds the Release text view
 * and the ibNewsBack button in source, failing if either is absent, and unbind clears the Release
 * reference.
 */
package com.drabevik.tongxue.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class ListPraiseFragment$$ViewBinder<T extends ListPraiseFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Views belonging to the base fragment are bound first by the parent binder.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.Release, "field 'Release'");
    target.Release = finder.castView(view, R.id.Release, "field 'Release'");
    view = finder.findRequiredView(source, R.id.ibNewsBack, "method 'ibNewsBack'");
    // The debouncing listener drops quick repeat taps, then forwards the click to ibNewsBack.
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
