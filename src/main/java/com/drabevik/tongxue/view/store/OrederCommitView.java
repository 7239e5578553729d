/*
 * Overloaded toPay takes either an AlipayPreResponse or a WxpayPreResponse, chosen by the
 * argument's static type. showContent is the remaining callback.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.store.AlipayPreResponse;
import com.drabevik.tongxue.model.store.WxpayPreResponse;

public interface OrederCommitView extends MvpView {
    void toPay(AlipayPreResponse resp);
    void toPay(WxpayPreResponse resp);
    void showContent();
}
