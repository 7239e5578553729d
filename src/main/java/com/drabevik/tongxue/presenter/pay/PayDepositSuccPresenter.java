/*
 * Presenter contract for the deposit-payment success screen: a paged recommendation fetch and an
 * appoint action keyed by order number.
 */
package com.drabevik.tongxue.presenter.pay;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.pay.PayDepositSuccView;

public interface PayDepositSuccPresenter extends MvpPresenter<PayDepositSuccView> {
    void fetchRecommendList(int pageNo);

    void appoint(String orderNo);
}
