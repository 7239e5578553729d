/*
 * Binds the order screen's views to fields of a SubCourseOrderAcitvity and hooks up its click
 * handlers, through ButterKnife's ViewBinder contract. bind looks up each id through the supplied
 * Finder with findRequiredView, then castView narrows the view to the field's declared type. The
 * quoted string names the field or method, for the error ButterKnife raises when the id is absent
 * from the layout. unbind releases the view fields afterwards. bind has to run before the activity
 * touches any bound field.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

/**
 * T is the concrete activity type, so the generated code can assign its package-visible fields and
 * call its click methods directly.
 */
public class SubCourseOrderAcitvity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.SubCourseOrderAcitvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to assign
    // it or attach a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = (View) finder.findRequiredView(source, R.id.tv_actualAmount, "field 'tv_actualAmount'");
    target.tv_actualAmount = (TextView) finder.castView(view, R.id.tv_actualAmount, "field 'tv_actualAmount'");
    view = (View) finder.findRequiredView(source, R.id.tv_amount2, "field 'tv_amount2'");
    target.tv_amount2 = (TextView) finder.castView(view, R.id.tv_amount2, "field 'tv_amount2'");
    view = (View) finder.findRequiredView(source, R.id.tv_privilege, "field 'tv_privilege'");
    target.tv_privilege = (TextView) finder.castView(view, R.id.tv_privilege, "field 'tv_privilege'");
    view = (View) finder.findRequiredView(source, R.id.tv_earnest, "field 'tv_earnest'");
    target.tv_earnest = (TextView) finder.castView(view, R.id.tv_earnest, "field 'tv_earnest'");
    view = (View) finder.findRequiredView(source, R.id.tv_spare, "field 'tv_spare'");
    target.tv_spare = (TextView) finder.castView(view, R.id.tv_spare, "field 'tv_spare'");
    view = (View) finder.findRequiredView(source, R.id.tv_earnest_bottom, "field 'tv_earnest_bottom'");
    target.tv_earnest_bottom = (TextView) finder.castView(view, R.id.tv_earnest_bottom, "field 'tv_earnest_bottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_privilegeText, "field 'tv_privilegeText'");
    target.tv_privilegeText = (TextView) finder.castView(view, R.id.tv_privilegeText, "field 'tv_privilegeText'");
    view = (View) finder.findRequiredView(source, R.id.tv_storename, "field 'tv_storename'");
    target.tv_storename = (TextView) finder.castView(view, R.id.tv_storename, "field 'tv_storename'");
    view = (View) finder.findRequiredView(source, R.id.tv_coursename, "field 'tv_coursename'");
    target.tv_coursename = (TextView) finder.castView(view, R.id.tv_coursename, "field 'tv_coursename'");
    // The same view serves as both the ll_red_package field and the ll_red_package click target,
    // so one lookup feeds the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.ll_red_package, "field 'll_red_package' and method 'll_red_package'");
    target.ll_red_package = (LinearLayout) finder.castView(view, R.id.ll_red_package, "field 'll_red_package'");
    // DebouncingOnClickListener swallows a repeat click that arrives while an earlier one is still
    // being dispatched, so a double tap opens the red packet picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_red_package();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_red_package, "field 'tv_red_package'");
    target.tv_red_package = (TextView) finder.castView(view, R.id.tv_red_package, "field 'tv_red_package'");
    view = (View) finder.findRequiredView(source, R.id.tv_red_package_name, "field 'tv_red_package_name'");
    target.tv_red_package_name = (TextView) finder.castView(view, R.id.tv_red_package_name, "field 'tv_red_package_name'");
    view = (View) finder.findRequiredView(source, R.id.iv_pay_way, "field 'iv_pay_way'");
    target.iv_pay_way = (ImageView) finder.castView(view, R.id.iv_pay_way, "field 'iv_pay_way'");
    view = (View) finder.findRequiredView(source, R.id.ll_earnest_way, "field 'll_earnest_way'");
    target.ll_earnest_way = (LinearLayout) finder.castView(view, R.id.ll_earnest_way, "field 'll_earnest_way'");
    view = (View) finder.findRequiredView(source, R.id.tv_garde, "field 'tv_garde'");
    target.tv_garde = (TextView) finder.castView(view, R.id.tv_garde, "field 'tv_garde'");
    // ll_pay_way is bound only for its click, so it has no field and needs no cast or clearing in
    // unbind.
    view = (View) finder.findRequiredView(source, R.id.ll_pay_way, "method 'PayWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PayWay();
      }
    });
    // flBuy, like ll_pay_way, is bound only for its click; the activity guards against repeat
    // submissions itself with its own flag.
    view = (View) finder.findRequiredView(source, R.id.flBuy, "method 'BuyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BuyClick();
      }
    });
  }

  /**
   * Nulls the 16 fields that bind assigned so the activity stops referencing its views; the
   * listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.tv_amount = null;
    target.tv_actualAmount = null;
    target.tv_amount2 = null;
    target.tv_privilege = null;
    target.tv_earnest = null;
    target.tv_spare = null;
    target.tv_earnest_bottom = null;
    target.tv_privilegeText = null;
    target.tv_storename = null;
    target.tv_coursename = null;
    target.ll_red_package = null;
    target.tv_red_package = null;
    target.tv_red_package_name = null;
    target.iv_pay_way = null;
    target.ll_earnest_way = null;
    target.tv_garde = null;
  }
}
