package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.VoucherView;

/**
 * Fetches the user's tickets through a red-packet-named method.
 */
public interface VoucherPresenter extends MvpPresenter<VoucherView> {


    void fetchMyRedpacket(boolean isFirstPage);
}
