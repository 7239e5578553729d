/*
 * Binds PayVoucherSuccActivity's views and clicks for ButterKnife. It stores tv_lookdate,
 * tv_backmain, tv_deposit_remind and mySv_order in the target's fields and wires debounced clicks.
 * tv_lookdate goes to toOrderDate, while tv_backmain and tvNavTitleSucc go to backMainClick. Each
 * lookup uses findRequiredView, so a layout without one of these ids fails during binding, with
 * the description string naming the field or method.
 */
package com.drabevik.tongxue.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.view.MyScrollview;

public class PayVoucherSuccActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.pay.PayVoucherSuccActivity> implements ButterKnife.ViewBinder<T> {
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
    // The field-only bindings attach no listener; getVoucherDetail fills tv_deposit_remind later.
    view = finder.findRequiredView(source, R.id.tv_deposit_remind, "field 'tv_deposit_remind'");
    target.tv_deposit_remind = finder.castView(view, R.id.tv_deposit_remind, "field 'tv_deposit_remind'");
    view = finder.findRequiredView(source, R.id.mySv_order, "field 'mySv_order'");
    target.mySv_order = finder.castView(view, R.id.mySv_order, "field 'mySv_order'");
    // This view is bound only for its click and is not kept in a field.
    view = finder.findRequiredView(source, R.id.tvNavTitleSucc, "method 'backMainClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backMainClick();
      }
    });
  }

  /**
   * Clears the four stored references. Click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_lookdate = null;
    target.tv_backmain = null;
    target.tv_deposit_remind = null;
    target.mySv_order = null;
  }
}
