/*
 * Presenter contract for the two-code screen, with one order-detail fetch by order number.
 */
package com.drabevik.tongxue.presenter.pay;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.pay.TwoCodeView;

public interface TwoCodePresenter extends MvpPresenter<TwoCodeView> {
    void fenchOrderDetail(String orderNo);
}
