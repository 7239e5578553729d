/*
 * Fetches tickets for the user id saved in SPUtil through the user model. The answer returns later
 * as a MyTicketEvent. onEvent hands that whole event to the view's loadRedPacketSucc, the same
 * callback name the red-packet views use.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.VoucherView;

public class VoucherPresenterImpl extends MvpCommonPresenter<VoucherView> implements VoucherPresenter {


    UserModel mUserModel;

    public VoucherPresenterImpl(Context context) {
        super(context);
        mUserModel = new UserModelImpl(mCtx);
    }


    @Override
    public void fetchMyTickets(boolean isFirstPage) {

        final User user = SPUtil.getUser(mCtx);
        // The id is converted to text by string concatenation before it is sent.
        mUserModel.fetchMyTicket("" + user.getId());

    }



    public void onEvent(UserModelImpl.MyTicketEvent e) {
        getView().loadRedPacketSucc(e);
    }

}
