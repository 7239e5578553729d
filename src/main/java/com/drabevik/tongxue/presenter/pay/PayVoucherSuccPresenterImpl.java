/*
 * Requests an order's details through the user model and shows them on the voucher-success screen.
 * The result is handled in onEvent for StoreModelImpl.OrderDetailEvent. Status 0 passes the order
 * course to the view, status 1 shows the client message as a toast, and other statuses do nothing.
 */
package com.drabevik.tongxue.presenter.pay;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.pay.PayVoucherSuccView;
import com.tubb.common.ToastUtils;

public class PayVoucherSuccPresenterImpl extends MvpCommonPresenter<PayVoucherSuccView> implements PayVoucherSuccPresenter {

    UserModel mModel = new UserModelImpl(mCtx);

    public PayVoucherSuccPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchOrderDetail(String orderNo) {
        mModel.fetchOrderDetail(orderNo);
    }

    public void onEvent(StoreModelImpl.OrderDetailEvent event) {
        // Without an attached view nothing happens, not even the toast.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().getVoucherDetail(event.getOrderCourse());
            } else if (event.getStatus() == 1) {
                ToastUtils.show(mCtx, event.getClientSuccMsg());
            }
        }
    }
}
