/*
 * Wires the five views of PayDepositSuccActivity. bind finds each view in source by id and casts
 * it into the matching target field. It gives tv_lookdate a debounced listener that calls
 * toOrderDate, and gives tvNavTitleSucc and tv_backmain listeners that call backMainClick. unbind
 * nulls the five fields.
 */
package com.drabevik.tongxue.ui.pay;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class PayDepositSuccActivity$$ViewBinder<T extends PayDepositSuccActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lookdate, "field 'tv_lookdate' and method 'toOrderDate'");
    target.tv_lookdate = finder.castView(view, R.id.tv_lookdate, "field 'tv_lookdate'");
    // The debounced listener drops a click that follows another handled click too closely, so a
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOrderDate();
      }
    });
    // The nav title is both stored in a field and given a listener, unlike in the balance-success
    // binder.
    view = finder.findRequiredView(source, R.id.tvNavTitleSucc, "field 'tvNavTitleSucc' and method 'backMainClick'");
    target.tvNavTitleSucc = finder.castView(view, R.id.tvNavTitleSucc, "field 'tvNavTitleSucc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backMainClick();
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
    view = finder.findRequiredView(source, R.id.mySv_order, "field 'mySv_order'");
    target.mySv_order = finder.castView(view, R.id.mySv_order, "field 'mySv_order'");
    // img_twocode gets no listener; the activity only loads an image into it.
    view = finder.findRequiredView(source, R.id.img_twocode, "field 'img_twocode'");
    target.img_twocode = finder.castView(view, R.id.img_twocode, "field 'img_twocode'");
  }

  @Override
  public void unbind(T target) {
    target.tv_lookdate = null;
    target.tvNavTitleSucc = null;
    target.tv_backmain = null;
    target.mySv_order = null;
    target.img_twocode = null;
  }
}
