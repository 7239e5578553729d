/*
 * Contract for the call log list: loading or refreshing the logs, and sending a freePhone request.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.CallLogListView;

public interface CallLogListPresenter extends MvpPresenter<CallLogListView>{
    void fetchCallLogs(boolean pulltorefresh);
    void freePhone(String mobile,String storeId,String phones);
}
