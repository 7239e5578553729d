/*
 * Declares the voucher detail presenter: load a coupon's details for a store and request a free
 * phone call.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.appoint.VoucherDetailView;

public interface VoucherDetailPresenter extends MvpPresenter<VoucherDetailView> {

    void fetchCouponDetail(String couponId,String storeId);
    void freePhone(String mobile, String storeId, String phones);

}
