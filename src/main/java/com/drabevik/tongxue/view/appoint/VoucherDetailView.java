package com.drabevik.tongxue.view.appoint;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.model.entity.Store;

/**
 * Voucher detail loading and phone switching, each with a success and a failure callback.
 */
public interface VoucherDetailView extends MvpView{
    void fetchStoreDetailSucc(Coupon coupon,Store store,int type);
    void fetchStoreDetailFail();
    public void phoneSwitchSucc();
    public void phoneSwitchFail();
}
