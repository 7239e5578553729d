/*
 * Wires the voucher order screen's fields to views in its layout and routes taps on flBuy to
 * BuyClick. bind looks up each id as a required view, so a missing id makes binding fail, and
 * casts each view to its field's type. unbind nulls the ten view fields.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class SubVoucherOrderAcitvity$$ViewBinder<T extends SubVoucherOrderAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_storename, "field 'tv_storename'");
    target.tv_storename = finder.castView(view, R.id.tv_storename, "field 'tv_storename'");
    view = finder.findRequiredView(source, R.id.tv_coursename, "field 'tv_coursename'");
    target.tv_coursename = finder.castView(view, R.id.tv_coursename, "field 'tv_coursename'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tv_amount2'");
    target.tv_amount2 = finder.castView(view, R.id.tv_amount2, "field 'tv_amount2'");
    view = finder.findRequiredView(source, R.id.tv_quan_notice, "field 'tv_quan_notice'");
    target.tv_quan_notice = finder.castView(view, R.id.tv_quan_notice, "field 'tv_quan_notice'");
    view = finder.findRequiredView(source, R.id.tv_actualAmount, "field 'tv_actualAmount'");
    target.tv_actualAmount = finder.castView(view, R.id.tv_actualAmount, "field 'tv_actualAmount'");
    view = finder.findRequiredView(source, R.id.tvReduce, "field 'tvReduce'");
    target.tvReduce = finder.castView(view, R.id.tvReduce, "field 'tvReduce'");
    view = finder.findRequiredView(source, R.id.tv_earnest_bottom, "field 'tv_earnest_bottom'");
    target.tv_earnest_bottom = finder.castView(view, R.id.tv_earnest_bottom, "field 'tv_earnest_bottom'");
    view = finder.findRequiredView(source, R.id.sc_content, "field 'sc_content'");
    target.sc_content = finder.castView(view, R.id.sc_content, "field 'sc_content'");
    view = finder.findRequiredView(source, R.id.ll_quan_notice, "field 'll_quan_notice'");
    target.ll_quan_notice = finder.castView(view, R.id.ll_quan_notice, "field 'll_quan_notice'");
    // flBuy is not kept in a field. Its DebouncingOnClickListener ignores taps that arrive in
    // quick succession and calls BuyClick on the target captured at bind time.
    view = finder.findRequiredView(source, R.id.flBuy, "method 'BuyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.BuyClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the flBuy listener set in bind stays on the view and still refers
   * to the target.
   */
  @Override public void unbind(T target) {
    target.tv_storename = null;
    target.tv_coursename = null;
    target.tv_amount = null;
    target.tv_amount2 = null;
    target.tv_quan_notice = null;
    target.tv_actualAmount = null;
    target.tvReduce = null;
    target.tv_earnest_bottom = null;
    target.sc_content = null;
    target.ll_quan_notice = null;
  }
}
