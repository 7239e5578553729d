/*
 * Presenter contract for the voucher-payment success screen, with one order-detail fetch by order
 * number.
 */
package com.drabevik.tongxue.presenter.pay;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.pay.PayVoucherSuccView;

public interface PayVoucherSuccPresenter extends MvpPresenter<PayVoucherSuccView> {
    void fetchOrderDetail(String orderNo);
}
