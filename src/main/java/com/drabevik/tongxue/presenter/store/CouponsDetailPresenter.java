/*
 * Declares the coupon-detail presenter for a CouponsDetailView: fetching a store's coupons and
 * making the freePhone request.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.CouponsDetailView;

/**
 * 优惠券详情接口
 */
public interface CouponsDetailPresenter extends MvpPresenter<CouponsDetailView> {
    void fitchCoupon( String storeId );
    void freePhone(String mobile ,String storeId ,String phones);
}
