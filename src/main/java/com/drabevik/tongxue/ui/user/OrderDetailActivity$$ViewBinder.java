/*
 * Connects an OrderDetailActivity instance to the views of its layout and later releases them.
 * bind looks up each view by resource id in source through the Finder, casts it to the type of the
 * matching target field and stores it. It then attaches click listeners that forward to the
 * activity's clickBack and rl_orederno_copy methods. unbind clears every field that bind assigned.
 * Every lookup uses findRequiredView, so bind must run after the layout is in place: any id
 * missing from it makes bind fail.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

/**
 * Generic over T so the same binder serves OrderDetailActivity and its subclasses. The target
 * fields are assigned directly, not by reflection, so they must be visible from this package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. The text passed with each lookup is what ButterKnife
   * puts in its error when the id is absent, so a missing or renamed layout id fails here at bind
   * time rather than surfacing later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find/cast pair must stay together: the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    // castView converts the found view to the declared field type, here LinearLayout. A layout
    // element of another type fails here with the field description instead of breaking later in
    // the activity.
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_actualAmount, "field 'tv_actualAmount'");
    target.tv_actualAmount = finder.castView(view, R.id.tv_actualAmount, "field 'tv_actualAmount'");
    view = finder.findRequiredView(source, R.id.tv_privilege, "field 'tv_privilege'");
    target.tv_privilege = finder.castView(view, R.id.tv_privilege, "field 'tv_privilege'");
    view = finder.findRequiredView(source, R.id.tv_earnest, "field 'tv_earnest'");
    target.tv_earnest = finder.castView(view, R.id.tv_earnest, "field 'tv_earnest'");
    view = finder.findRequiredView(source, R.id.tv_spare, "field 'tv_spare'");
    target.tv_spare = finder.castView(view, R.id.tv_spare, "field 'tv_spare'");
    view = finder.findRequiredView(source, R.id.tv_storename, "field 'tv_storename'");
    target.tv_storename = finder.castView(view, R.id.tv_storename, "field 'tv_storename'");
    view = finder.findRequiredView(source, R.id.tv_coursename, "field 'tv_coursename'");
    target.tv_coursename = finder.castView(view, R.id.tv_coursename, "field 'tv_coursename'");
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tv_ordertime'");
    target.tv_ordertime = finder.castView(view, R.id.tv_ordertime, "field 'tv_ordertime'");
    view = finder.findRequiredView(source, R.id.tv_orderno, "field 'tv_orderno'");
    target.tv_orderno = finder.castView(view, R.id.tv_orderno, "field 'tv_orderno'");
    view = finder.findRequiredView(source, R.id.tv_time_countdown, "field 'tv_time_countdown'");
    target.tv_time_countdown = finder.castView(view, R.id.tv_time_countdown, "field 'tv_time_countdown'");
    view = finder.findRequiredView(source, R.id.ll_title_timein, "field 'll_title_timein'");
    target.ll_title_timein = finder.castView(view, R.id.ll_title_timein, "field 'll_title_timein'");
    view = finder.findRequiredView(source, R.id.tv_wait_for, "field 'tv_wait_for'");
    target.tv_wait_for = finder.castView(view, R.id.tv_wait_for, "field 'tv_wait_for'");
    view = finder.findRequiredView(source, R.id.ll_title_timeout, "field 'll_title_timeout'");
    target.ll_title_timeout = finder.castView(view, R.id.ll_title_timeout, "field 'll_title_timeout'");
    view = finder.findRequiredView(source, R.id.ll_buy_cancel, "field 'll_buy_cancel'");
    target.ll_buy_cancel = finder.castView(view, R.id.ll_buy_cancel, "field 'll_buy_cancel'");
    view = finder.findRequiredView(source, R.id.ll_delete_order, "field 'll_delete_order'");
    target.ll_delete_order = finder.castView(view, R.id.ll_delete_order, "field 'll_delete_order'");
    view = finder.findRequiredView(source, R.id.fl_cancel_order, "field 'fl_cancel_order'");
    target.fl_cancel_order = finder.castView(view, R.id.fl_cancel_order, "field 'fl_cancel_order'");
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tv_cancel_order'");
    target.tv_cancel_order = finder.castView(view, R.id.tv_cancel_order, "field 'tv_cancel_order'");
    view = finder.findRequiredView(source, R.id.ll_title_complete, "field 'll_title_complete'");
    target.ll_title_complete = finder.castView(view, R.id.ll_title_complete, "field 'll_title_complete'");
    view = finder.findRequiredView(source, R.id.ll_consumptionNum, "field 'll_consumptionNum'");
    target.ll_consumptionNum = finder.castView(view, R.id.ll_consumptionNum, "field 'll_consumptionNum'");
    view = finder.findRequiredView(source, R.id.tv_title_consumptionNum, "field 'tv_title_consumptionNum'");
    target.tv_title_consumptionNum = finder.castView(view, R.id.tv_title_consumptionNum, "field 'tv_title_consumptionNum'");
    view = finder.findRequiredView(source, R.id.flBuy, "field 'flBuy'");
    target.flBuy = finder.castView(view, R.id.flBuy, "field 'flBuy'");
    view = finder.findRequiredView(source, R.id.ll_title_cancel, "field 'll_title_cancel'");
    target.ll_title_cancel = finder.castView(view, R.id.ll_title_cancel, "field 'll_title_cancel'");
    view = finder.findRequiredView(source, R.id.ll_title_refund, "field 'll_title_refund'");
    target.ll_title_refund = finder.castView(view, R.id.ll_title_refund, "field 'll_title_refund'");
    view = finder.findRequiredView(source, R.id.ll_title_refundSucc, "field 'll_title_refundSucc'");
    target.ll_title_refundSucc = finder.castView(view, R.id.ll_title_refundSucc, "field 'll_title_refundSucc'");
    view = finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'tv_cancel_reason'");
    target.tv_cancel_reason = finder.castView(view, R.id.tv_cancel_reason, "field 'tv_cancel_reason'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    target.tv_refund_reason = finder.castView(view, R.id.tv_refund_reason, "field 'tv_refund_reason'");
    view = finder.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.errorView = finder.castView(view, R.id.errorView, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.tv_red_package_name, "field 'tv_red_package_name'");
    target.tv_red_package_name = finder.castView(view, R.id.tv_red_package_name, "field 'tv_red_package_name'");
    view = finder.findRequiredView(source, R.id.tv_red_package, "field 'tv_red_package'");
    target.tv_red_package = finder.castView(view, R.id.tv_red_package, "field 'tv_red_package'");
    view = finder.findRequiredView(source, R.id.ll_red_package, "field 'll_red_package'");
    target.ll_red_package = finder.castView(view, R.id.ll_red_package, "field 'll_red_package'");
    view = finder.findRequiredView(source, R.id.ll_red_package_line, "field 'll_red_package_line'");
    // ll_red_package_line is declared as a plain View, so the found view is stored without
    // castView; vv_line, vv_line2 and line_consumptionNum are handled the same way.
    target.ll_red_package_line = view;
    view = finder.findRequiredView(source, R.id.ll_title_all, "field 'll_title_all'");
    target.ll_title_all = finder.castView(view, R.id.ll_title_all, "field 'll_title_all'");
    view = finder.findRequiredView(source, R.id.tv_privilegeText, "field 'tv_privilegeText'");
    target.tv_privilegeText = finder.castView(view, R.id.tv_privilegeText, "field 'tv_privilegeText'");
    view = finder.findRequiredView(source, R.id.ll_reduce, "field 'll_reduce'");
    target.ll_reduce = finder.castView(view, R.id.ll_reduce, "field 'll_reduce'");
    view = finder.findRequiredView(source, R.id.vv_line, "field 'vv_line'");
    target.vv_line = view;
    view = finder.findRequiredView(source, R.id.ll_earnest, "field 'll_earnest'");
    target.ll_earnest = finder.castView(view, R.id.ll_earnest, "field 'll_earnest'");
    view = finder.findRequiredView(source, R.id.ll_comestore, "field 'll_comestore'");
    target.ll_comestore = finder.castView(view, R.id.ll_comestore, "field 'll_comestore'");
    view = finder.findRequiredView(source, R.id.vv_line2, "field 'vv_line2'");
    target.vv_line2 = view;
    // The description names both the field and the click method because this single lookup serves
    // both bindings; the listener below must be set while view still holds ibBack.
    view = finder.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'clickBack'");
    target.ibBack = finder.castView(view, R.id.ibBack, "field 'ibBack'");
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap on back reaches clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the captured final parameter, so this listener keeps a reference to the
        // activity for as long as the view holds it.
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.ivStoreHeader, "field 'ivStoreHeader'");
    target.ivStoreHeader = finder.castView(view, R.id.ivStoreHeader, "field 'ivStoreHeader'");
    view = finder.findRequiredView(source, R.id.rl_gotoany, "field 'rl_gotoany'");
    target.rl_gotoany = finder.castView(view, R.id.rl_gotoany, "field 'rl_gotoany'");
    view = finder.findRequiredView(source, R.id.ll_quan_detail, "field 'll_quan_detail'");
    target.ll_quan_detail = finder.castView(view, R.id.ll_quan_detail, "field 'll_quan_detail'");
    view = finder.findRequiredView(source, R.id.tv_quan_notice, "field 'tv_quan_notice'");
    target.tv_quan_notice = finder.castView(view, R.id.tv_quan_notice, "field 'tv_quan_notice'");
    view = finder.findRequiredView(source, R.id.rl_style, "field 'rl_style'");
    target.rl_style = finder.castView(view, R.id.rl_style, "field 'rl_style'");
    view = finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
    target.tv_style = finder.castView(view, R.id.tv_style, "field 'tv_style'");
    view = finder.findRequiredView(source, R.id.tv_numb, "field 'tv_numb'");
    target.tv_numb = finder.castView(view, R.id.tv_numb, "field 'tv_numb'");
    view = finder.findRequiredView(source, R.id.tv_event_state, "field 'tv_event_state'");
    target.tv_event_state = finder.castView(view, R.id.tv_event_state, "field 'tv_event_state'");
    view = finder.findRequiredView(source, R.id.tv_consumptionState, "field 'tv_consumptionState'");
    target.tv_consumptionState = finder.castView(view, R.id.tv_consumptionState, "field 'tv_consumptionState'");
    view = finder.findRequiredView(source, R.id.tv_validity, "field 'tv_validity'");
    target.tv_validity = finder.castView(view, R.id.tv_validity, "field 'tv_validity'");
    view = finder.findRequiredView(source, R.id.line_consumptionNum, "field 'line_consumptionNum'");
    target.line_consumptionNum = view;
    // rl_orderno_copy has only a method binding, so no field is assigned and unbind has nothing to
    // clear for it; the view must still exist in the layout.
    view = finder.findRequiredView(source, R.id.rl_orderno_copy, "method 'rl_orederno_copy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity method spelled rl_orederno_copy; the call here must match that
        // spelling exactly.
        target.rl_orederno_copy();
      }
    });
  }

  /**
   * Nulls the same set of fields that bind assigned, so the views are no longer reachable through
   * the target afterwards; the click listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    // Each field assigned in bind has a matching reset below; a binding added to bind needs its
    // own line here.
    target.content = null;
    target.tv_amount = null;
    target.tv_actualAmount = null;
    target.tv_privilege = null;
    target.tv_earnest = null;
    target.tv_spare = null;
    target.tv_storename = null;
    target.tv_coursename = null;
    target.tv_ordertime = null;
    target.tv_orderno = null;
    target.tv_time_countdown = null;
    target.ll_title_timein = null;
    target.tv_wait_for = null;
    target.ll_title_timeout = null;
    target.ll_buy_cancel = null;
    target.ll_delete_order = null;
    target.fl_cancel_order = null;
    target.tv_cancel_order = null;
    target.ll_title_complete = null;
    target.ll_consumptionNum = null;
    target.tv_title_consumptionNum = null;
    target.flBuy = null;
    target.ll_title_cancel = null;
    target.ll_title_refund = null;
    target.ll_title_refundSucc = null;
    target.tv_cancel_reason = null;
    target.tv_refund_reason = null;
    target.errorView = null;
    target.tv_red_package_name = null;
    target.tv_red_package = null;
    target.ll_red_package = null;
    target.ll_red_package_line = null;
    target.ll_title_all = null;
    target.tv_privilegeText = null;
    target.ll_reduce = null;
    target.vv_line = null;
    target.ll_earnest = null;
    target.ll_comestore = null;
    target.vv_line2 = null;
    // ibBack is cleared like the other fields while its click listener stays attached to the view.
    target.ibBack = null;
    target.ivStoreHeader = null;
    target.rl_gotoany = null;
    target.ll_quan_detail = null;
    target.tv_quan_notice = null;
    target.rl_style = null;
    target.tv_style = null;
    target.tv_numb = null;
    target.tv_event_state = null;
    target.tv_consumptionState = null;
    target.tv_validity = null;
    target.line_consumptionNum = null;
  }
}
