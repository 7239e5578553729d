/*
 * Loads the list of cancellation reasons for a type and submits either an order cancellation or a
 * refund request through the user model. Requests return nothing directly, and each result comes
 * back as a model event to one of the onEvent overloads. The handlers act only while a view is
 * attached. Cancel and refund both show a toast and, on status 0, call the same cancelOrderSucc
 * view callback.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.user.HomeOrderFailureCauseView;
import com.tubb.common.ToastUtils;

public class HomeOrderFailureCausePresenterImpl extends MvpCommonPresenter<HomeOrderFailureCauseView> implements HomeOrderFailureCausePresenter {

    UserModel mModel;

    public HomeOrderFailureCausePresenterImpl(Context context) {
        super(context);
        mModel = new UserModelImpl(mCtx);
    }

    /**
     * Passes the fetched reasons straight to the view; nothing happens if the view has been
     * detached.
     */
    public void onEvent(UserModelImpl.ListCauseEvent e) {
        if (getView() != null) {
            getView().getListCauseSucc(e.getCauses());
        }
    }

    @Override
    public void getListCause(String type) {
        mModel.getListCause(type);
    }

    @Override
    public void cancelOrder(String userId, String orderNo, String cancelReason) {
        mModel.cancelOrderDetail(userId, orderNo, cancelReason);
    }

    @Override
    public void refund(String userId, String orderNo, String Reason) {
        mModel.Refund(userId, orderNo, Reason);
    }

    public void onEvent(UserModelImpl.CancelOrderDetailEvent e) {
        if (getView() != null) {
            // Status 0 means success: the toast reads "order cancelled successfully". Any other
            // status shows "order cancellation failed" and leaves the view unchanged.
            if (e.getStatus() == 0) {
                ToastUtils.show(mCtx, "订单取消成功");
                getView().cancelOrderSucc();
            } else {
                ToastUtils.show(mCtx, "订单取消失败");
            }
        }
    }

    public void onEvent(UserModelImpl.RefundOrderEvent e) {
        if (getView() != null) {
            // A refund also ends in cancelOrderSucc on success, so the view handles both outcomes
            // alike. The toasts say the refund request succeeded or failed.
            if (e.getStatus() == 0) {
                ToastUtils.show(mCtx, "申请退款成功");
                getView().cancelOrderSucc();
            } else {
                ToastUtils.show(mCtx, "申请退款失败");
            }
        }
    }

}
