/*
 * Binds PayEventSuccActivity's views and clicks for ButterKnife. It stores tv_lookdate and
 * tv_backmain in the target's fields and wires debounced clicks to toOrderDate and backMainClick.
 * tvNavTitleSucc gets only a click listener to backMainClick. findRequiredView fails on a missing
 * id, and the description string names the field or method in that failure.
 */
package com.drabevik.tongxue.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class PayEventSuccActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.pay.PayEventSuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lookdate, "field 'tv_lookdate' and method 'toOrderDate'");
    target.tv_lookdate = finder.castView(view, R.id.tv_lookdate, "field 'tv_lookdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_backmain, "field 'tv_backmain' and method 'backMainClick'");
    target.tv_backmain = finder.castView(view, R.id.tv_backmain, "field 'tv_backmain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backMainClick();
      }
    });
    // This view is only needed for its click, so it is not stored in any field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvNavTitleSucc, "method 'backMainClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backMainClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored field references are cleared; the listeners stay attached to the views.
    target.tv_lookdate = null;
    target.tv_backmain = null;
  }
}
