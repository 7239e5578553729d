/*
 * Contract for fetching the user's tickets, with a first-page flag on the fetch call.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.VoucherView;

/**
 * Fetches the user's tickets.
 */
public interface VoucherPresenter extends MvpPresenter<VoucherView> {


    void fetchMyTickets(boolean isFirstPage);
}
