/*
 * Receives the user model's MyTicketEvent through a callback named loadRedPacketSucc.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.user.UserModelImpl;

public interface VoucherView extends MvpView{

    void loadRedPacketSucc(UserModelImpl.MyTicketEvent event);
}
