/*
 * Receives red packet data as the user model's MyRedpacketEvent through one success callback.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.user.UserModelImpl;

public interface RedPacketOverView extends MvpView {
    void loadRedPacketSucc(UserModelImpl.MyRedpacketEvent event);
}
