/*
 * Implements the coupon-detail presenter by forwarding requests to a StoreModel and a UserModel,
 * then turning StoreModelImpl and UserModelImpl event objects into view calls. The forwarding
 * methods return nothing. Results arrive later at the matching onEvent handler.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.store.CouponsDetailView;

/**
 * 优惠券详情
 */
public class CouponsDetailPresenterImpl extends MvpCommonPresenter<CouponsDetailView> implements CouponsDetailPresenter {

    /**
     * Field initializers run after super(context) returns, so both models receive whatever the
     * superclass constructor stored in mCtx.
     */
    StoreModel mModel = new StoreModelImpl(mCtx);
    UserModel  mUserModel =new UserModelImpl(mCtx);
    public CouponsDetailPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fitchCoupon(String storeId) {
        mModel.fetchCouponList(storeId);
    }

    @Override
    public void freePhone(String mobile ,String storeId ,String phones) {
        mUserModel.freePhone(mobile,storeId,phones,2,2);
    }

    public void onEvent(UserModelImpl.FreePhoneEvent event){
        // Only events with indicator 2 are handled, matching the two trailing 2 arguments that
        // freePhone passes. Status 0 maps to success and 1 to failure; any other status does
        // nothing.
        if (event.getIndicator()==2 && getView()!=null){
            if (event.getStatus()== 0){
                getView().phoneSwitchSucc();
            }else if (1==event.getStatus()){
                getView().phoneSwitchFail();
            }
        }
    }

    public void onEvent(StoreModelImpl.CouponListEvent event) {
        if (event.getStatus() == 0) {
            getView().showCoupons(event.getCoupons());
        }
    }
}
