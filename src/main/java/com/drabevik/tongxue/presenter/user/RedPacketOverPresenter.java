/*
 * Contract for loading the user's red packets of the second category.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.RedPacketOverView;

public interface RedPacketOverPresenter extends MvpPresenter<RedPacketOverView> {


    void fetchMyRedpacket(boolean isFirstPage);
}
