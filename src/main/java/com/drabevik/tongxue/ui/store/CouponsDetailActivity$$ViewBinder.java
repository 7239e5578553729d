/*
 * Wires the coupon detail screen's views for ButterKnife. bind looks up the list and the text view
 * by id, stores them on the activity, and routes a debounced click on the text view to
 * listenClick. unbind nulls both fields so the activity keeps no references to destroyed views.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class CouponsDetailActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.CouponsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_couponsdetail, "field 'lv_couponsdetail'");
    target.lv_couponsdetail = finder.castView(view, R.id.lv_couponsdetail, "field 'lv_couponsdetail'");
    view = finder.findRequiredView(source, R.id.tvListener, "field 'tvListener' and method 'listenClick'");
    target.tvListener = finder.castView(view, R.id.tvListener, "field 'tvListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.listenClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lv_couponsdetail = null;
    target.tvListener = null;
  }
}
