/*
 * Receives a nearby-course event from AppointModelImpl as a recommendation list, plus a getTwoCode
 * callback.
 */
package com.drabevik.tongxue.view.pay;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;

public interface PayDepositSuccView extends MvpView {
    void fetchRecommendListSucc(AppointModelImpl.CourseNearbyEvent event);
    void getTwoCode();
}
