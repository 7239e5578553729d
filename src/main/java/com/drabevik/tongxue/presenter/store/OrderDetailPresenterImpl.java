/*
 * Fetches and deletes orders for the user read from SPUtil at construction, forwarding each call
 * to a StoreModelImpl. The outcomes are handled in the two onEvent handlers, which do nothing once
 * the view is detached.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.OrderDetailView;
import com.tubb.common.ToastUtils;

public class OrderDetailPresenterImpl extends MvpCommonPresenter<OrderDetailView> implements OrderDetailPresenter {
    StoreModel model;
    private User user;
    public OrderDetailPresenterImpl(Context ctx) {
        super(ctx);
        model = new StoreModelImpl(mCtx);
        // Read only once. If it is null here, both requests are skipped silently for the
        // presenter's whole life.
        user = SPUtil.getUser(mCtx);
    }

    @Override
    public void fenchOrderDetail(String id) {
        if(user != null) {
            model.fetchOrderDetail(user.getId() + "",id);
        }
    }

    @Override
    public void deleteOrder(String id) {
        if (user != null) {
            model.deleteOrderDetail(user.getId() + "",id);
        }
    }

    public void onEvent(StoreModelImpl.OrderDetailEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getOrderCourse());
            } else {
                // Any nonzero status shows the event's message as an error, with false passed as
                // the second argument.
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }

    public void onEvent(StoreModelImpl.DeleteOrderDetail event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                // On success a fixed toast is shown and the view is told. On failure only the
                // other toast is shown, so the view stays as it was.
                ToastUtils.show(mCtx,"订单删除成功");
                getView().deleteOrderSucc();
            } else {
                ToastUtils.show(mCtx,"订单删除失败");
            }
        }
    }
}
