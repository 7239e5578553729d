/*
 * Fetches an order's details for the stored user through the store model and tells the view
 * through fetchPaySucc only when the returned order course has status 3. The user is read once, at
 * construction, and the result event arrives later in onEvent.
 */
package com.drabevik.tongxue.presenter.pay;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.pay.TwoCodeView;

public class TwoCodePresenterImpl extends MvpCommonPresenter<TwoCodeView> implements TwoCodePresenter {
    StoreModel model = new StoreModelImpl(mCtx);
    /**
     * Read once after super(context) returns, so a later login does not update it; while it is
     * null, fenchOrderDetail sends nothing.
     */
    private User user = SPUtil.getUser(mCtx);

    public TwoCodePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fenchOrderDetail(String orderNo) {
        if (user != null) {
            // The user id is sent as a string, built with + "".
            model.fetchOrderDetail(user.getId() + "", orderNo);
        }
    }

    public void onEvent(StoreModelImpl.OrderDetailEvent event) {
        if ((getView() != null)) {
            if (event.getStatus() == 0) {
                // An event with status 0 but any other order status is ignored, as is any nonzero
                // event status.
                if (event.getOrderCourse().getStatus() == 3) {
                    getView().fetchPaySucc(event.getOrderCourse());
                }
            }
        }
    }
}
