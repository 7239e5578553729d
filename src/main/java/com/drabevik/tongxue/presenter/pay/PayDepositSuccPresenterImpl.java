/*
 * Loads a page of recommended courses for the deposit-success screen through the appointment
 * model. fetchRecommendList sends the request, and CourseNearbyEvent returns into onEvent. Status
 * 0 hands the event to the view, and status 1 shows the event's client message as a toast.
 */
package com.drabevik.tongxue.presenter.pay;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.appoint.AppointModel;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.pay.PayDepositSuccView;
import com.tubb.common.ToastUtils;

public class PayDepositSuccPresenterImpl extends MvpCommonPresenter<PayDepositSuccView> implements PayDepositSuccPresenter {

    AppointModel mModel = new AppointModelImpl(mCtx);

    public PayDepositSuccPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void appoint(String orderNo) {

    }

    @Override
    public void fetchRecommendList(int pageNo) {
        // The stored city's area id becomes a string via + "". The location comes from the stored
        // longitude and latitude, pageNo is the last argument, and every other argument is fixed.
        mModel.fetchRecommendList(SPUtil.getCity(mCtx).getAreaId() + "", "", "", "", "", "", 1, SPUtil.getLongitude(mCtx), SPUtil.getLatitude(mCtx), "", 1,pageNo);
    }

    public void onEvent(AppointModelImpl.CourseNearbyEvent event) {
        // With no view attached the event is dropped entirely, toast included.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().fetchRecommendListSucc(event);
            } else if (event.getStatus() == 1) {
                ToastUtils.show(mCtx, event.getClientSuccMsg());
            }
        }
    }
}
