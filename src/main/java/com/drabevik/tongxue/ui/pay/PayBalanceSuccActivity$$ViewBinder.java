/*
 * Wires the views of PayBalanceSuccActivity. bind finds eight views in source by id and casts each
 * one into the matching target field. It attaches debounced click listeners so that tv_lookdate
 * calls toOrderDate, while tv_backmain and tvNavTitleSucc both call backMainClick. unbind nulls
 * the eight fields.
 */
package com.drabevik.tongxue.ui.pay;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class PayBalanceSuccActivity$$ViewBinder<T extends PayBalanceSuccActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, and it appears in the error raised when
    // the view is missing from source.
    view = finder.findRequiredView(source, R.id.tv_lookdate, "field 'tv_lookdate' and method 'toOrderDate'");
    target.tv_lookdate = finder.castView(view, R.id.tv_lookdate, "field 'tv_lookdate'");
    // DebouncingOnClickListener forwards a click to doClick only when no other debounced click was
    // just handled, so a quick double tap does not navigate twice.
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
    view = finder.findRequiredView(source, R.id.ll_balance, "field 'll_balance'");
    target.ll_balance = finder.castView(view, R.id.ll_balance, "field 'll_balance'");
    view = finder.findRequiredView(source, R.id.srf_appoint, "field 'srf_appoint'");
    target.srf_appoint = finder.castView(view, R.id.srf_appoint, "field 'srf_appoint'");
    view = finder.findRequiredView(source, R.id.tv_nemor, "field 'tv_nemor'");
    target.tv_nemor = finder.castView(view, R.id.tv_nemor, "field 'tv_nemor'");
    view = finder.findRequiredView(source, R.id.tv_paytitle, "field 'tv_paytitle'");
    target.tv_paytitle = finder.castView(view, R.id.tv_paytitle, "field 'tv_paytitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.mySv_order, "field 'mySv_order'");
    target.mySv_order = finder.castView(view, R.id.mySv_order, "field 'mySv_order'");
    // The nav-title view has no field here; it is looked up only to attach the back-to-main
    // listener.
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
    target.tv_lookdate = null;
    target.tv_backmain = null;
    target.ll_balance = null;
    target.srf_appoint = null;
    target.tv_nemor = null;
    target.tv_paytitle = null;
    target.list = null;
    target.mySv_order = null;
  }
}
