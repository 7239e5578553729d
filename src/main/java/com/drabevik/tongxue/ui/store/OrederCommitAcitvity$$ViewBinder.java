/*
 * Connects the payment screen's layout to its activity. bind looks up each required view by id in
 * the source, casts it to the field's type and stores it on the target, then attaches click
 * handlers for the Alipay row, the WeChat row and the pay button. unbind clears the same seven
 * fields that bind filled.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class OrederCommitAcitvity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.OrederCommitAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ali_pay, "field 'iv_ali_pay'");
    target.iv_ali_pay = finder.castView(view, R.id.iv_ali_pay, "field 'iv_ali_pay'");
    view = finder.findRequiredView(source, R.id.iv_wechat_pay, "field 'iv_wechat_pay'");
    target.iv_wechat_pay = finder.castView(view, R.id.iv_wechat_pay, "field 'iv_wechat_pay'");
    view = finder.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.errorView, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    // No castView call here because the field is declared as plain View, so the found view is
    // assigned as it is.
    view = finder.findRequiredView(source, R.id.vv_earnest_line, "field 'vv_earnest_line'");
    target.vv_earnest_line = view;
    // This row is looked up only to attach its click handler, so the description names the method
    // and nothing is stored on the target.
    view = finder.findRequiredView(source, R.id.ll_ali_pay, "method 'aliPay'");
    // The debouncing listener ignores a click that follows another too closely, so a fast double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliPay();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_pay, "method 'wechat_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_pay();
      }
    });
    view = finder.findRequiredView(source, R.id.btPay, "method 'btPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btPay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on the views.
    target.iv_ali_pay = null;
    target.iv_wechat_pay = null;
    target.errorView = null;
    target.loadingView = null;
    target.tv_amount = null;
    target.tv_course_name = null;
    target.vv_earnest_line = null;
  }
}
