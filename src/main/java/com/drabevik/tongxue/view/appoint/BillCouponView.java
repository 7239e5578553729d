/*
 * Bill screen view that shows coupons, a loading dialog and messages, and learns whether
 * committing the bill worked.
 */
package com.drabevik.tongxue.view.appoint;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Coupon;

import java.util.List;

public interface BillCouponView extends MvpView {
    void showCoupons(List<Coupon> coupons);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void showMsg(String msg);

    void commitBillSucc();

    void commitBillFail();
}
