/*
 * Fills OpenimproDetailsActivity's view fields from the inflated layout and wires two click
 * handlers: ibNavBack calls back() and tv_growthdetail_operation calls operation(). Every lookup
 * is required, so a missing view id makes bind throw with the quoted field or method description
 * in its message. unbind clears the five fields but leaves the listeners on the views.
 */
package com.drabevik.tongxue.ui.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class OpenimproDetailsActivity$$ViewBinder<T extends OpenimproDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_openimpro, "field 'iv_openimpro'");
    target.iv_openimpro = finder.castView(view, R.id.iv_openimpro, "field 'iv_openimpro'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.ibNavBack, "field 'ibNavBack' and method 'back'");
    target.ibNavBack = finder.castView(view, R.id.ibNavBack, "field 'ibNavBack'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself through a
    // post to the main thread, so a fast double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sendmessage, "field 'bt_sendmessage'");
    target.bt_sendmessage = finder.castView(view, R.id.bt_sendmessage, "field 'bt_sendmessage'");
    view = finder.findRequiredView(source, R.id.bt_phone, "field 'bt_phone'");
    target.bt_phone = finder.castView(view, R.id.bt_phone, "field 'bt_phone'");
    // Only a click target; the activity keeps no field for this view.
    view = finder.findRequiredView(source, R.id.tv_growthdetail_operation, "method 'operation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.operation();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_openimpro = null;
    target.tv_name = null;
    target.ibNavBack = null;
    target.bt_sendmessage = null;
    target.bt_phone = null;
  }
}
