/*
 * Declares the voucher order presenter: preview a coupon order, then create it as a ticket or
 * group-buy order.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.SubVoucherOrderView;

public interface SubVoucherOrderPresenter extends MvpPresenter<SubVoucherOrderView> {

    void getCouponPreOrder( String storeCouponId,String storeMedioInfoId);

    void createOreder(String storeCouponId,String storeMedioInfoId);

    void createGrouponOrder(String storeCouponId,String storeMedioInfoId);

}
