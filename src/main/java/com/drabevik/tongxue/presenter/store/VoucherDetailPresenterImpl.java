/*
 * Loads voucher details and requests free phone calls through UserModel, then reports each result
 * to the view from the matching onEvent handler.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.appoint.VoucherDetailView;

public class VoucherDetailPresenterImpl extends MvpCommonPresenter<VoucherDetailView> implements VoucherDetailPresenter {

    UserModel mUserModel = new UserModelImpl(mCtx);


    public VoucherDetailPresenterImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void fetchCouponDetail(String couponId, String storeId) {
        mUserModel.fetchCouponDetail(couponId,storeId);
    }

    @Override
    public void freePhone(String mobile, String storeId, String phones) {
        // The 2 is the indicator that the FreePhoneEvent handler matches on; the 12 is passed
        // through unchanged.
        mUserModel.freePhone(mobile,storeId,phones,2,12);

    }

    public void onEvent(UserModelImpl.CouponDetailEvent event) {
        // Results that arrive after the view has detached are dropped.
        if (isViewAttached()) {
            if (event.getStatus() == 0) {
                getView().fetchCouponDetailSucc(event.getCoupon(), event.getStore(), event.getCountFitStore());
            } else {
                getView().fetchCouponDetailFail();
            }
        }
    }

    public void onEvent(UserModelImpl.FreePhoneEvent event) {
        // only handle the events sent for the indicator used in freePhone
        if (event.getIndicator() != 2) {
            return;
        }
            if (getView() != null) {
                // Status 0 reports success and status 1 reports failure; any other status leaves
                // the view unchanged.
                if (event.getStatus() == 0) {
                    getView().phoneSwitchSucc();
                } else if(1 == event.getStatus()){
                    getView().phoneSwitchFail();
                }
            }
    }
}
