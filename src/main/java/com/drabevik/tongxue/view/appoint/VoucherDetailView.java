/*
 * Mosby MVP view callbacks for loading coupon detail and for a phone switch, each with paired
 * success and failure methods.
 */
package com.drabevik.tongxue.view.appoint;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Store;

public interface VoucherDetailView extends MvpView{
    void fetchCouponDetailSucc(Coupon coupon,Store store,int countFitStore);
    void fetchCouponDetailFail();
    public void phoneSwitchSucc();
    public void phoneSwitchFail();
}
