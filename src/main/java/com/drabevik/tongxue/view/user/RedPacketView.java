/*
 * Single-callback view receiving red packet data as the user model's MyRedpacketEvent.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.user.UserModelImpl;

public interface RedPacketView extends MvpView {

    void loadRedPacketSucc(UserModelImpl.MyRedpacketEvent event);
}
