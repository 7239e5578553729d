/*
 * Wires the voucher detail screen's views into the fields of VoucherDetailActivity and attaches
 * its two tap handlers. bind looks up each view ID in source, casts the view to the field's
 * declared type and assigns it. For ll_title_right and llContact it also installs debouncing
 * listeners that call share() and contactClick(). unbind clears the same view fields so the
 * activity no longer holds the views, while the listeners stay on the views. bind needs the layout
 * already set, since every ID is required.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.view.MyTopFloatScrollView;

/**
 * Typed on the concrete activity so each assignment writes straight into its package-level fields;
 * ButterKnife.bind(this) on the activity finds this binder and calls it.
 */
public class VoucherDetailActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.VoucherDetailActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the IDs are searched in; the finder resolves lookups against it, so the same
   * steps work whether it is an activity or a view.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException that includes the quoted description when
    // an ID is absent, so a layout missing any of these views fails here at bind time instead of
    // later through a null field; castView fails the same way when the view's class does not match
    // the field type.
    view = finder.findRequiredView(source, R.id.myScrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.myScrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.llayout, "field 'llayout'");
    target.llayout = finder.castView(view, R.id.llayout, "field 'llayout'");
    view = finder.findRequiredView(source, R.id.ll_allvoucher_store, "field 'll_allvoucher_store'");
    target.ll_allvoucher_store = finder.castView(view, R.id.ll_allvoucher_store, "field 'll_allvoucher_store'");
    view = finder.findRequiredView(source, R.id.search01, "field 'search01'");
    target.search01 = finder.castView(view, R.id.search01, "field 'search01'");
    // One lookup serves both the field and the share listener, which is why the description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.ll_title_right, "field 'll_title_right' and method 'share'");
    target.ll_title_right = finder.castView(view, R.id.ll_title_right, "field 'll_title_right'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // calls share() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_quan_notice, "field 'll_quan_notice'");
    target.ll_quan_notice = finder.castView(view, R.id.ll_quan_notice, "field 'll_quan_notice'");
    view = finder.findRequiredView(source, R.id.search02, "field 'search02'");
    target.search02 = finder.castView(view, R.id.search02, "field 'search02'");
    view = finder.findRequiredView(source, R.id.contenView, "field 'contenView'");
    target.contenView = finder.castView(view, R.id.contenView, "field 'contenView'");
    view = finder.findRequiredView(source, R.id.rl_allvoucher_store, "field 'rl_allvoucher_store'");
    target.rl_allvoucher_store = finder.castView(view, R.id.rl_allvoucher_store, "field 'rl_allvoucher_store'");
    view = finder.findRequiredView(source, R.id.rl_buy, "field 'rl_buy'");
    target.rl_buy = finder.castView(view, R.id.rl_buy, "field 'rl_buy'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_quan_money, "field 'tv_quan_money'");
    target.tv_quan_money = finder.castView(view, R.id.tv_quan_money, "field 'tv_quan_money'");
    view = finder.findRequiredView(source, R.id.tv_store_money, "field 'tv_store_money'");
    target.tv_store_money = finder.castView(view, R.id.tv_store_money, "field 'tv_store_money'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_quan_notice, "field 'tv_quan_notice'");
    target.tv_quan_notice = finder.castView(view, R.id.tv_quan_notice, "field 'tv_quan_notice'");
    view = finder.findRequiredView(source, R.id.tv_quan_buy, "field 'tv_quan_buy'");
    target.tv_quan_buy = finder.castView(view, R.id.tv_quan_buy, "field 'tv_quan_buy'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_store_numb, "field 'tv_store_numb'");
    target.tv_store_numb = finder.castView(view, R.id.tv_store_numb, "field 'tv_store_numb'");
    view = finder.findRequiredView(source, R.id.tv_showhtml, "field 'tv_showhtml'");
    target.tv_showhtml = finder.castView(view, R.id.tv_showhtml, "field 'tv_showhtml'");
    // llContact has no field; only its listener is attached, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.llContact, "method 'contactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactClick();
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the activity drops its references to the views; the
   * listeners and the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.myScrollView = null;
    target.llayout = null;
    target.ll_allvoucher_store = null;
    target.search01 = null;
    target.ll_title_right = null;
    target.ll_quan_notice = null;
    target.search02 = null;
    target.contenView = null;
    target.rl_allvoucher_store = null;
    target.rl_buy = null;
    target.tvName = null;
    target.tv_quan_money = null;
    target.tv_store_money = null;
    target.tv_time = null;
    target.tv_quan_notice = null;
    target.tv_quan_buy = null;
    target.tvStoreName = null;
    target.tvStoreAddress = null;
    target.tv_store_numb = null;
    target.tv_showhtml = null;
  }
}
