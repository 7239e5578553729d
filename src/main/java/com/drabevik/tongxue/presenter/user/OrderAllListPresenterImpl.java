/*
 * Pages through the logged-in user's orders for one type and tag and lets the view delete an
 * order. fetchOrders and the load-more callbacks set a load status and call the user model. The
 * status is 0 for a first load, 1 for a refresh or 2 for the next page. Results arrive as events
 * and go to the inherited viewSwitch. Order-list and delete events are ignored unless their tag
 * and type equal this presenter's. As a result, several instances can share the event stream and
 * each reacts only to its own list.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.OrderAllListView;

import java.util.List;

public class OrderAllListPresenterImpl extends MvpLoadMoreCommonPresenter<OrderAllListView, List<Order>> implements OrderAllListPresenter {

    UserModel mModel;
    private Boolean isCollect;
    /**
     * Order type sent with every fetch and delete. It must not be null, because the event filters
     * call type.equals.
     */
    private String type;
    /**
     * Request tag echoed back in the model's events; it is used with type to match replies to this
     * instance.
     */
    private int tag;

    public OrderAllListPresenterImpl(Context context, List<Order> dataList, String type, int tag) {
        super(context, dataList, 0, 1);
        this.type = type;
        this.tag = tag;
        mModel = new UserModelImpl(mCtx);
        isCollect = false;
    }

    @Override
    public void onLoadMore(int pageNo) {
        fetchOrders(2, pageNo);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int pageNo) {
        fetchOrders(2, pageNo);
    }

    @Override
    public void fetchOrders(boolean pullToRefresh) {
        if (!pullToRefresh) {
            fetchOrders(0, 1);
        } else {
            fetchOrders(1, 1);
        }
    }

    @Override
    public void deleteOrder(String userId, String orderId) {
        // Passes type and tag so the resulting DeleteMyOrdersEvent can be matched back to this
        // presenter.
        mModel.deleteOrder(userId, orderId, type, tag);
    }

    private void fetchOrders(int loadStatus, int pageNo) {
        mLoadStatus = loadStatus;
        if (mLoadStatus == 0) {
            getView().showLoading(false);
        }
        // Reads the saved user on every request, so a page always uses the current account id.
        User user = SPUtil.getUser(mCtx);
        mModel.fetchMyOrder("" + user.getId(), type, pageNo, tag);
    }

    public void onEvent(UserModelImpl.MyOrdersEvent e) {
        // For example, with tag 1 and type "a", an event carrying tag 2 is dropped even if its
        // type matches.
        if (tag == e.getTag() && type.equals(e.getType())) {
            viewSwitch(e.getOrders(), e.getStatus(), e.getMsg());
        }
    }

    public void onEvent(UserModelImpl.CancelCollectEvent e) {
        if (isCollect) {
            if (getView() != null) {
                if (e.getStatus() == 0) {
                    getView().collectSucc();
                } else {
                    getView().collectFail();
                }
            }
            isCollect = false;
        }
    }

    /**
     * Delete results reuse the collectSucc and collectFail callbacks, with status 0 as success.
     */
    public void onEvent(UserModelImpl.DeleteMyOrdersEvent e) {
        if (tag == e.getTag() && type.equals(e.getType())) {
            if (getView() != null) {
                if (e.getStatus() == 0) {
                    getView().collectSucc();
                } else {
                    getView().collectFail();
                }
            }
        }
    }

}
