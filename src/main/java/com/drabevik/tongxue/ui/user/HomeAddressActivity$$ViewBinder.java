/*
 * Wires HomeAddressActivity to its layout: bind finds each required view by id. It stores the two
 * annotated views into the activity's fields and attaches debounced click listeners that call
 * cityClick and tvCancel. unbind clears only the two field references; the click listeners stay on
 * the views.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class HomeAddressActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.user.HomeAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the member in
    // that failure message.
    view = finder.findRequiredView(source, R.id.ll_address_bg, "field 'll_address_bg'");
    target.ll_address_bg = finder.castView(view, R.id.ll_address_bg, "field 'll_address_bg'");
    view = finder.findRequiredView(source, R.id.tv_address_bg, "field 'tv_address_bg'");
    target.tv_address_bg = finder.castView(view, R.id.tv_address_bg, "field 'tv_address_bg'");
    // tvCity is not stored as a field here; it only gets a listener, because the activity fetches
    // it itself in onCreate.
    view = finder.findRequiredView(source, R.id.tvCity, "method 'cityClick'");
    // DebouncingOnClickListener ignores repeat clicks arriving before the previous one is
    // processed, so cityClick cannot start two selector activities from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tvCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ll_address_bg = null;
    target.tv_address_bg = null;
  }
}
