/*
 * Sends bill submission to AppointModel and coupon loading to StoreModel, then turns their result
 * events into BillCouponView calls. commitBill opens a loading dialog, and the AppointBillEvent
 * handler closes it before showing the message and the success or failure callback.
 */
package com.drabevik.tongxue.presenter.appoint;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.appoint.AppointModel;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.appoint.BillCouponView;

public class BillCouponPresenterImpl extends MvpCommonPresenter<BillCouponView>
    implements BillCouponPresenter {

  StoreModel mModel = new StoreModelImpl(mCtx);
  AppointModel mAppointModel = new AppointModelImpl(mCtx);

  public BillCouponPresenterImpl(Context context) {
    super(context);
  }

  @Override public void fetchCoupons(String storeId) {
    mModel.fetchCoupons(storeId);
  }

  @Override public void commitBill(String appointId,String price,String time) {
    getView().showLoadingDialog();
    mAppointModel.commitBill(appointId,price,time);
  }

  public void onEvent(AppointModelImpl.AppointBillEvent event) {

    if (getView() != null) {
      // The dialog is closed and the message shown for every status, including statuses other than
      // 0 and 1, so the view never stays blocked.
      getView().dismissLoadingDialog();
      getView().showMsg(event.getMsg());
      if (event.getStatus() == 0) {
        getView().commitBillSucc();
      } else if (event.getStatus() == 1) {
        getView().commitBillFail();
      }
    }
  }

  public void onEvent(StoreModelImpl.CouponsEvent event) {
    // Only status 0 reaches the view; any other status is dropped without a message.
    if (event.getStatus() == 0) {
      getView().showCoupons(event.getCoupons());
    }
  }
}
