/*
 * Connects SubmitEventActivity's layout to its fields and click handlers: bind looks up each view
 * by id in source, casts it into the matching field of target, and wraps the handler calls in
 * debounced listeners. unbind clears the four stored view fields; the submit button has no field,
 * so bind only attaches its listener.
 */
package com.drabevik.tongxue.ui.appoint;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class SubmitEventActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.appoint.SubmitEventActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // each of these views must exist.
    view = finder.findRequiredView(source, R.id.edtBabyName, "field 'edtBabyName'");
    target.edtBabyName = finder.castView(view, R.id.edtBabyName, "field 'edtBabyName'");
    view = finder.findRequiredView(source, R.id.tvBabyBirthday, "field 'tvBabyBirthday' and method 'babyBirthdayClick'");
    target.tvBabyBirthday = finder.castView(view, R.id.tvBabyBirthday, "field 'tvBabyBirthday'");
    // The debouncing listener ignores a second tap that arrives before the first click has been
    // handled, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.babyBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAppointAddress, "field 'tvAppointAddress', method 'appointAddress', and method 'appointTimeSecondClick'");
    target.tvAppointAddress = finder.castView(view, R.id.tvAppointAddress, "field 'tvAppointAddress'");
    // One listener serves both handlers bound to the address label and runs them in this order:
    // appointAddress, then appointTimeSecondClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointAddress();
        target.appointTimeSecondClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBabySex, "field 'tvBabySex' and method 'tvBabySex'");
    target.tvBabySex = finder.castView(view, R.id.tvBabySex, "field 'tvBabySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBabySex();
      }
    });
    view = finder.findRequiredView(source, R.id.flSubmit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edtBabyName = null;
    target.tvBabyBirthday = null;
    target.tvAppointAddress = null;

    target.tvBabySex = null;
  }
}
