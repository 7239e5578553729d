/*
 * Event detail view told how each request went: loading the detail, collecting, cancelling a
 * collect and the phone switch.
 */
package com.drabevik.tongxue.view.appoint;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.store.EventDetailResponse;

public interface EventDetailView extends MvpView {
    void fetchEventDetailSucc(EventDetailResponse response);

    void fetchEventDetailFail();

    void collectSucc();

    void collectFail();

    void cancelCollectSucc();

    void cancelCollectFail();

    void phoneSwitchSucc();

    void phoneSwitchFail();
}
