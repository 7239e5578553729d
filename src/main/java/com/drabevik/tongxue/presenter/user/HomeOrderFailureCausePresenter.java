/*
 * Contract for loading cancellation-reason options and then cancelling an order or requesting its
 * refund.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.HomeOrderFailureCauseView;

public interface HomeOrderFailureCausePresenter extends MvpPresenter<HomeOrderFailureCauseView> {

    void getListCause(String type);

    void cancelOrder(String userId, String orderNo, String cancelReason);

    void refund(String userId, String orderNo, String Reason);
}
