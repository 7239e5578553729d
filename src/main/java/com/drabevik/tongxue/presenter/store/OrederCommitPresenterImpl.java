/*
 * Requests an Alipay or Wxpay pre-order for an order number from a StoreModelImpl. The matching
 * onEvent handler gives a status-0 response to the view's toPay and otherwise shows the event's
 * message as a toast.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.OrederCommitView;
import com.tubb.common.ToastUtils;

public class OrederCommitPresenterImpl extends MvpCommonPresenter<OrederCommitView> implements OrederCommitPresenter {
    StoreModel mModel;

    public OrederCommitPresenterImpl(Context ctx) {
        super(ctx);
        mModel = new StoreModelImpl(mCtx);
    }

    @Override
    public void fenchAlipayPreOrder(String orderNo) {
        mModel.fenchAlipayPreOrder(orderNo);
    }

    @Override
    public void fenchWxpayPreOrder(String orderNo) {
        mModel.fenchWxpayPreOrder(orderNo);
    }

    public void onEvent(StoreModelImpl.AlipayPreEvent event) {
        if (event.getStatus() == 0) {
            getView().toPay(event.getAlipayPreResponse());
        } else {
            ToastUtils.show(mCtx,event.getMsg());
        }
    }

    public void onEvent(StoreModelImpl.WxpayPreEvent event) {
        if (event.getStatus() == 0) {
            // Follows the same rule as the Alipay handler, but the view's toPay receives the Wxpay
            // response object.
            getView().toPay(event.getWxpayPreResponse());
        } else {
             ToastUtils.show(mCtx,event.getMsg());
        }
    }

}
