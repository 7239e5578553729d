/*
 * Contract for loading the user's red packets of the first category.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.RedPacketView;

public interface RedPacketPresenter extends MvpPresenter<RedPacketView> {


    void fetchMyRedpacket(boolean isFirstPage);
}
