/*
 * Connects SubmitAppointActivity to its layout: it looks up each view by resource id, stores typed
 * views in the activity's fields, and attaches click listeners that call the activity's handler
 * methods. bind must run after the content view is set, because each findRequiredView fails when
 * its id is absent from the source. The description string is only used in that failure message.
 * unbind clears the same fields but leaves the listeners on the views.
 */
package com.drabevik.tongxue.ui.appoint;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class SubmitAppointActivity$$ViewBinder<T extends SubmitAppointActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields are assigned directly, while typed fields go through castView, which
    // checks that the found view matches the field's declared type.
    view = finder.findRequiredView(source, R.id.vPickStoreRightLine, "field 'vPickStoreRightLine'");
    target.vPickStoreRightLine = view;
    view = finder.findRequiredView(source, R.id.ivPickTime, "field 'ivPickTime'");
    target.ivPickTime = finder.castView(view, R.id.ivPickTime, "field 'ivPickTime'");
    view = finder.findRequiredView(source, R.id.tvPickStore, "field 'tvPickStore'");
    target.tvPickStore = finder.castView(view, R.id.tvPickStore, "field 'tvPickStore'");
    view = finder.findRequiredView(source, R.id.vAppointTimeRightLine, "field 'vAppointTimeRightLine'");
    target.vAppointTimeRightLine = view;
    view = finder.findRequiredView(source, R.id.vAppointTimeLeftLine, "field 'vAppointTimeLeftLine'");
    target.vAppointTimeLeftLine = view;
    view = finder.findRequiredView(source, R.id.ivAppointTime, "field 'ivAppointTime'");
    target.ivAppointTime = finder.castView(view, R.id.ivAppointTime, "field 'ivAppointTime'");
    view = finder.findRequiredView(source, R.id.tvAppointTime, "field 'tvAppointTime'");
    target.tvAppointTime = finder.castView(view, R.id.tvAppointTime, "field 'tvAppointTime'");
    view = finder.findRequiredView(source, R.id.vSubmitSuccLeftLine, "field 'vSubmitSuccLeftLine'");
    target.vSubmitSuccLeftLine = view;
    view = finder.findRequiredView(source, R.id.ivSubmitSucc, "field 'ivSubmitSucc'");
    target.ivSubmitSucc = finder.castView(view, R.id.ivSubmitSucc, "field 'ivSubmitSucc'");
    view = finder.findRequiredView(source, R.id.tvSubmitSucc, "field 'tvSubmitSucc'");
    target.tvSubmitSucc = finder.castView(view, R.id.tvSubmitSucc, "field 'tvSubmitSucc'");
    view = finder.findRequiredView(source, R.id.edtBabyName, "field 'edtBabyName'");
    target.edtBabyName = finder.castView(view, R.id.edtBabyName, "field 'edtBabyName'");
    view = finder.findRequiredView(source, R.id.tvBabyBirthday, "field 'tvBabyBirthday' and method 'babyBirthdayClick'");
    target.tvBabyBirthday = finder.castView(view, R.id.tvBabyBirthday, "field 'tvBabyBirthday'");
    // DebouncingOnClickListener collapses rapid repeated taps into one, so a double tap does not
    // open two birthday dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.babyBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAppointTimeFirst, "field 'tvAppointTimeFirst' and method 'appointTimeFirstClick'");
    target.tvAppointTimeFirst = finder.castView(view, R.id.tvAppointTimeFirst, "field 'tvAppointTimeFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.appointTimeFirstClick();
      }
    });
    // Two handlers are bound to tvAppointAddress, so one listener runs both. appointAddress runs
    // first and opens the address list, then appointTimeSecondClick runs.
    view = finder.findRequiredView(source, R.id.tvAppointAddress, "field 'tvAppointAddress', method 'appointAddress', and method 'appointTimeSecondClick'");
    target.tvAppointAddress = finder.castView(view, R.id.tvAppointAddress, "field 'tvAppointAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.appointAddress();
        target.appointTimeSecondClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBabySex, "field 'tvBabySex' and method 'tvBabySex'");
    target.tvBabySex = finder.castView(view, R.id.tvBabySex, "field 'tvBabySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvBabySex();
      }
    });
    // flSubmit has no field in the activity, so only its click listener is attached and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.flSubmit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every view field set in bind is nulled here, so the activity stops referring to the views
    // after unbinding.
    target.vPickStoreRightLine = null;
    target.ivPickTime = null;
    target.tvPickStore = null;
    target.vAppointTimeRightLine = null;
    target.vAppointTimeLeftLine = null;
    target.ivAppointTime = null;
    target.tvAppointTime = null;
    target.vSubmitSuccLeftLine = null;
    target.ivSubmitSucc = null;
    target.tvSubmitSucc = null;
    target.edtBabyName = null;
    target.tvBabyBirthday = null;
    target.tvAppointTimeFirst = null;
    target.tvAppointAddress = null;
    target.tvBabySex = null;
  }
}
