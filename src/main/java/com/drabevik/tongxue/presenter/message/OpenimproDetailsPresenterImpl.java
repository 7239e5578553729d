/*
 * Sends phone-switch and delete requests for the details view through UserModel, then turns the
 * model's reply events into view calls. The requests return nothing directly. Results arrive later
 * in the two onEvent methods, which match on event type and check that a view is still attached.
 * The delete path shows a dialog as soon as the request is sent, and the DeleteOpenimEvent handler
 * closes it.
 */
package com.drabevik.tongxue.presenter.message;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.db.ContactsDao;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.message.OpenimproDetailsView;

public class OpenimproDetailsPresenterImpl extends
        MvpCommonPresenter<OpenimproDetailsView> implements OpenimproDetailsPresenter {

    /**
     * Field initializers run after super(context) returns, so mCtx here is whatever the base
     * constructor set; user is read once, and deleteOpenim depends on it.
     */
    UserModel mUserModel = new UserModelImpl(mCtx);
    String entUserId;
    User user = SPUtil.getUser(mCtx);

    public OpenimproDetailsPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void freePhone(String mobile, String phones) {
        // Indicator 2 tags this request; onEvent(FreePhoneEvent) ignores replies that carry any
        // other indicator.
        mUserModel.freePhone(mobile, phones, 2);
    }

    @Override
    public void deleteOpenim(String entUserId) {
        this.entUserId = entUserId;
        // The current user's id goes to the model as a string, e.g. 57 becomes "57".
        mUserModel.deleteOpenim(entUserId, user.getId() + "");
        getView().showDialog("gagagag");
    }

    /**
     * Only indicator-2 replies reach the view; status 0 means success, 1 means failure, and any
     * other status is ignored.
     */
    public void onEvent(UserModelImpl.FreePhoneEvent event) {
        if (event.getIndicator() == 2 && getView() != null) {
            if (event.getStatus() == 0) {
                getView().phoneSwitchSucc();
            } else if (1 == event.getStatus()) {
                getView().phoneSwitchFail();
            }
        }

    }

    /**
     * The dialog opened in deleteOpenim is dismissed with a success flag, and deleteSucess is then
     * called whatever the status was.
     */
    public void onEvent(UserModelImpl.DeleteOpenimEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().dismissDialog(true);
                new ContactsDao();
            } else {
                getView().dismissDialog(false);
            }
            getView().deleteSucess();
        }
    }
}
