/*
 * Fetches unread-message data for the stored user through the circle model and passes a successful
 * result to the attached view. fetchUnReadMsg only starts the request. The model's
 * FetchUnReadMessageEvent later arrives in onEvent, which forwards the response only when the
 * event status is 0.
 */
package com.drabevik.tongxue.presenter.message;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.message.CustomMessageView;

public class CustomMessagePresenterImpl extends MvpCommonPresenter<CustomMessageView> implements CustomMessagePresenter{

    /**
     * This field initializer runs after super(context) returns, so mCtx can be read here.
     */
    CircleModel circleModel = new CircleModelImpl(mCtx);

    public CustomMessagePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchUnReadMsg() {
        circleModel.fetchUnReadMessage(SPUtil.getUser(mCtx).getId());
    }

    public void onEvent(CircleModelImpl.FetchUnReadMessageEvent event) {
        // Any status other than 0 is dropped without telling the view.
        if (event.getStatus() == 0) {
            getView().fetchUnreadSucc(event.getMsgUnReadResponse());
        }
    }
}
