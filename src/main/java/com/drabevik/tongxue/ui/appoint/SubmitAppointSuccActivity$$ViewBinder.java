/*
 * Wires the two buttons on the appointment success screen to their handlers in
 * SubmitAppointSuccActivity. Each lookup fails if its id is missing from the layout. Neither view
 * is stored in a field, so unbind has nothing to clear.
 */
package com.drabevik.tongxue.ui.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class SubmitAppointSuccActivity$$ViewBinder<T extends SubmitAppointSuccActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only a debounced click listener is attached here, with no field assignment.
    view = finder.findRequiredView(source, R.id.tvMyAppoint, "method 'myAppointClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myAppointClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvHome, "method 'homeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.homeClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
