/*
 * Contract for a presenter that submits a bill for an appointment and loads the coupons of a
 * store.
 */
package com.drabevik.tongxue.presenter.appoint;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.appoint.BillCouponView;

public interface BillCouponPresenter extends MvpPresenter<BillCouponView> {
  void commitBill(String appointId,String price,String time);

  void fetchCoupons(String storeId);
}
