/*
 * Requests the saved user's red packets with tag 1 and shows them when the matching event returns.
 * Both red-packet presenters listen for MyRedpacketEvent. Here onEvent keeps only tag-1 events,
 * which keeps these results apart from the tag-2 list in RedPacketOverPresenterImpl. The event is
 * handed whole to loadRedPacketSucc, and only while a view is attached.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.RedPacketView;

public class RedPacketPresenterImpl extends MvpCommonPresenter<RedPacketView> implements RedPacketPresenter {


    UserModel mUserModel;

    public RedPacketPresenterImpl(Context context) {
        super(context);
        mUserModel = new UserModelImpl(mCtx);
    }


    @Override
    public void fetchMyRedpacket(boolean isFirstPage) {

        final User user = SPUtil.getUser(mCtx);
        mUserModel.fetchMyRedpacket("" + user.getId(), 1);

    }



    public void onEvent(UserModelImpl.MyRedpacketEvent e) {
        if (getView() != null) {
            // Events with any other tag come from a different red-packet request and are skipped.
            if(1 == e.getTag()){
                getView().loadRedPacketSucc(e);
            }
        }
    }

}
