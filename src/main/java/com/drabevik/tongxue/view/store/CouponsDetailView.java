/*
 * Receives a list of Coupon entities to show, plus success and failure callbacks for a phone
 * switch.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Coupon;

import java.util.List;

public interface CouponsDetailView extends MvpView {
    void showCoupons(List<Coupon> coupons);
    void phoneSwitchSucc();
    void phoneSwitchFail();
}
