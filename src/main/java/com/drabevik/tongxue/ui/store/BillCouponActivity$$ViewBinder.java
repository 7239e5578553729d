/*
 * Binds BillCouponActivity's views. Each id is looked up in the source, cast, and assigned to the
 * matching field. The bill-time text and the top-right button get click handlers that call the
 * activity's methods. unbind clears only the view fields.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class BillCouponActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.BillCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and uses the description string in its error
    // message.
    view = finder.findRequiredView(source, R.id.edtBillPrice, "field 'edtBillPrice'");
    target.edtBillPrice = finder.castView(view, R.id.edtBillPrice, "field 'edtBillPrice'");
    view = finder.findRequiredView(source, R.id.tvBillTime, "field 'tvBillTime' and method 'billTimeClick'");
    target.tvBillTime = finder.castView(view, R.id.tvBillTime, "field 'tvBillTime'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // calls billTimeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billTimeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rvCoupon, "field 'rvCoupon'");
    target.rvCoupon = finder.castView(view, R.id.rvCoupon, "field 'rvCoupon'");
    view = finder.findRequiredView(source, R.id.llCoupons, "field 'llCoupons'");
    target.llCoupons = finder.castView(view, R.id.llCoupons, "field 'llCoupons'");
    view = finder.findRequiredView(source, R.id.llCouponBottom, "field 'llCouponBottom'");
    target.llCouponBottom = finder.castView(view, R.id.llCouponBottom, "field 'llCouponBottom'");
    // This view is wired only to sendClick, and no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.ibRightOpt, "method 'sendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtBillPrice = null;
    target.tvBillTime = null;
    target.rvCoupon = null;
    target.llCoupons = null;
    target.llCouponBottom = null;
  }
}
