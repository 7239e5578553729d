/*
 * Contract for loading the user's appointments.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.OrderView;

public interface OrderPresenter extends MvpPresenter<OrderView> {


    void fetchAppoints();

}
