/*
 * Declares requests for Alipay and Wxpay pre-orders by order number, for OrederCommitView.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.OrederCommitView;

public interface OrederCommitPresenter extends MvpPresenter<OrederCommitView>{
    void fenchAlipayPreOrder(String orderNo);

    void fenchWxpayPreOrder(String orderNo);
}
