/*
 * Drives the voucher order screen for the user read from SPUtil at construction. getCouponPreOrder
 * loads the preview, and the two create methods place a ticket order or a group-buy order through
 * StoreModel. Each model call is skipped when no user is stored. The three onEvent handlers treat
 * status 0 as success, and both order kinds report success through the same createOrederSucc.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.SubVoucherOrderView;

public class SubVoucherOrderPresenterImpl extends MvpCommonPresenter<SubVoucherOrderView> implements SubVoucherOrderPresenter {

    StoreModel mModel = new StoreModelImpl(mCtx);

    private User user;

    public SubVoucherOrderPresenterImpl(Context ctx) {
        super(ctx);
        user = SPUtil.getUser(mCtx);
    }

    @Override
    public void getCouponPreOrder(String couponId,String storeId) {
        // No loading view is shown for the preview; the view changes only when
        // GetCouponPreOrderEvent arrives.
        if (user != null) {
            mModel.getCouponPreOrder("" + user.getId(),couponId,storeId);
        }
    }

    @Override
    public void createOreder(String couponId,String storeId) {
        // The progress dialog is shown before the user check.
        getView().showDialog("订单生成中");
        if (user != null) {
            mModel.createTicketOrder("" + user.getId(),couponId,storeId);
        }
    }

    @Override
    public void createGrouponOrder(String couponId, String storeId) {
        getView().showDialog("订单生成中");
        if (user != null) {
            mModel.createGrouponOrder("" + user.getId(),couponId,storeId);
        }
    }

    public void onEvent(StoreModelImpl.GetCouponPreOrderEvent event) {
        if (getView() != null) {
            // Status 0 fills the view with the order preview; any other status shows the error
            // view with the event message.
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getOrderCourse());
            } else {
                getView().showError(new Exception(event.getMsg()), false);
            }
        }
    }
    public void onEvent(StoreModelImpl.CreateTicketOrderEvent event){
        if(event.getStatus()==0){
            getView().createOrederSucc(event.getOrderCourse());
        }else{
            // Failure only switches the view to its error state; no message is passed on.
            getView().showError();
        }
    }

    public void onEvent(StoreModelImpl.CreateGrouponOrderEvent event){
        if(event.getStatus()==0){
            getView().createOrederSucc(event.getOrderCourse());
        }else{
            getView().showError();
        }
    }
}
