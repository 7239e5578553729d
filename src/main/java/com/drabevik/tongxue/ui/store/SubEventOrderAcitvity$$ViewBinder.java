/*
 * Connects the order form's views to its fields and click handlers, and clears those fields again.
 * bind looks up each view by id in source, casts it into the matching field of target, and for
 * clickable views attaches a listener that calls the target's handler method. unbind sets every
 * bound field back to null. bind needs a layout that holds all of these ids, and each field's type
 * must match the view found for its id.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

/**
 * T is bounded to SubEventOrderAcitvity so the binder can write that activity's package-visible
 * view fields and call its public click handlers directly, with no reflection.
 */
public class SubEventOrderAcitvity$$ViewBinder<T extends SubEventOrderAcitvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds views in layout order. findRequiredView throws an exception carrying the description
   * string when an id is missing. castView does the same when a view's class does not fit the
   * field. So a changed layout fails here at bind time, not later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup. Each listener is attached to the view
    // just found, before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.ivEventHeader, "field 'ivEventHeader'");
    target.ivEventHeader = finder.castView(view, R.id.ivEventHeader, "field 'ivEventHeader'");
    view = finder.findRequiredView(source, R.id.tv_eventname, "field 'tv_eventname'");
    target.tv_eventname = finder.castView(view, R.id.tv_eventname, "field 'tv_eventname'");
    // The description names both the field and the click method, so a failed lookup message points
    // at both uses of the id.
    view = finder.findRequiredView(source, R.id.ll_date, "field 'll_date' and method 'clickDate'");
    target.ll_date = finder.castView(view, R.id.ll_date, "field 'll_date'");
    // DebouncingOnClickListener suppresses a repeat click that arrives before the previous click
    // has finished dispatching, so a fast double tap does not open the date picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // The click method has the same name, ll_time, as the field. Java keeps methods and fields
    // apart, so target.ll_time() calls the handler, not the view.
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_time();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // The handler Ll_price differs from the field ll_price only in the case of its first letter.
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'Ll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Ll_price();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.ll_numb, "field 'll_numb'");
    target.ll_numb = finder.castView(view, R.id.ll_numb, "field 'll_numb'");
    view = finder.findRequiredView(source, R.id.img_number_jian, "field 'img_number_jian' and method 'numbJian'");
    target.img_number_jian = finder.castView(view, R.id.img_number_jian, "field 'img_number_jian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbJian();
      }
    });
    view = finder.findRequiredView(source, R.id.img_number_add, "field 'img_number_add' and method 'numbAdd'");
    target.img_number_add = finder.castView(view, R.id.img_number_add, "field 'img_number_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numbAdd();
      }
    });
    // A click on the quantity EditText only reaches tv_click. Typed changes to the number are
    // handled by the activity's TextWatcher, not by this listener.
    view = finder.findRequiredView(source, R.id.edt_numb, "field 'edt_numb' and method 'tv_click'");
    target.edt_numb = finder.castView(view, R.id.edt_numb, "field 'edt_numb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_click();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edt_phone'");
    target.edt_phone = finder.castView(view, R.id.edt_phone, "field 'edt_phone'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'll_name'");
    target.ll_name = finder.castView(view, R.id.ll_name, "field 'll_name'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edt_name'");
    target.edt_name = finder.castView(view, R.id.edt_name, "field 'edt_name'");
    // ll_birthday and tv_birthday both call babyBirthdayClick, so a tap on the row or on its text
    // opens the same picker.
    view = finder.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'babyBirthdayClick'");
    target.ll_birthday = finder.castView(view, R.id.ll_birthday, "field 'll_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.babyBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'babyBirthdayClick'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.babyBirthdayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = finder.findRequiredView(source, R.id.ll_nan, "field 'll_nan' and method 'tvBabySexnan'");
    target.ll_nan = finder.castView(view, R.id.ll_nan, "field 'll_nan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBabySexnan();
      }
    });
    view = finder.findRequiredView(source, R.id.img_nan, "field 'img_nan'");
    target.img_nan = finder.castView(view, R.id.img_nan, "field 'img_nan'");
    view = finder.findRequiredView(source, R.id.ll_nv, "field 'll_nv' and method 'tvBabySexnv'");
    target.ll_nv = finder.castView(view, R.id.ll_nv, "field 'll_nv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBabySexnv();
      }
    });
    view = finder.findRequiredView(source, R.id.img_nv, "field 'img_nv'");
    target.img_nv = finder.castView(view, R.id.img_nv, "field 'img_nv'");
    view = finder.findRequiredView(source, R.id.ll_AppointAddress, "field 'll_AppointAddress' and method 'appointAddress'");
    target.ll_AppointAddress = finder.castView(view, R.id.ll_AppointAddress, "field 'll_AppointAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appointAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAppointAddress, "field 'tvAppointAddress'");
    target.tvAppointAddress = finder.castView(view, R.id.tvAppointAddress, "field 'tvAppointAddress'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'll_pay'");
    target.ll_pay = finder.castView(view, R.id.ll_pay, "field 'll_pay'");
    view = finder.findRequiredView(source, R.id.ll_nopay, "field 'll_nopay'");
    target.ll_nopay = finder.castView(view, R.id.ll_nopay, "field 'll_nopay'");
    view = finder.findRequiredView(source, R.id.tv_earnest_bottom, "field 'tv_earnest_bottom'");
    target.tv_earnest_bottom = finder.castView(view, R.id.tv_earnest_bottom, "field 'tv_earnest_bottom'");
    view = finder.findRequiredView(source, R.id.tv_title_bottom, "field 'tv_title_bottom'");
    target.tv_title_bottom = finder.castView(view, R.id.tv_title_bottom, "field 'tv_title_bottom'");
    view = finder.findRequiredView(source, R.id.tv_bottom_yuan, "field 'tv_bottom_yuan'");
    target.tv_bottom_yuan = finder.castView(view, R.id.tv_bottom_yuan, "field 'tv_bottom_yuan'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tv_show'");
    target.tv_show = finder.castView(view, R.id.tv_show, "field 'tv_show'");
    // fl_yes and flBuy are found only to attach listeners. No field receives them, which is why
    // unbind has no line for either.
    view = finder.findRequiredView(source, R.id.fl_yes, "method 'fl_yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fl_yes();
      }
    });
    view = finder.findRequiredView(source, R.id.flBuy, "method 'flBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flBuy();
      }
    });
  }

  /**
   * Nulls each bound view field so the activity stops holding those views. The listeners set in
   * bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivEventHeader = null;
    target.tv_eventname = null;
    target.ll_date = null;
    target.tv_date = null;
    target.ll_time = null;
    target.tv_time = null;
    target.ll_price = null;
    target.tv_price = null;
    target.ll_numb = null;
    target.img_number_jian = null;
    target.img_number_add = null;
    target.edt_numb = null;
    target.ll_phone = null;
    target.edt_phone = null;
    target.ll_name = null;
    target.edt_name = null;
    target.ll_birthday = null;
    target.tv_birthday = null;
    target.ll_sex = null;
    target.ll_nan = null;
    target.img_nan = null;
    target.ll_nv = null;
    target.img_nv = null;
    target.ll_AppointAddress = null;
    target.tvAppointAddress = null;
    target.ll_pay = null;
    target.ll_nopay = null;
    target.tv_earnest_bottom = null;
    target.tv_title_bottom = null;
    target.tv_bottom_yuan = null;
    target.rl_content = null;
    target.tv_show = null;
  }
}
