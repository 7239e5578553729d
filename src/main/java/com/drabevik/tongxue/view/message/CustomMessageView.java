/*
 * Receives the unread-message response once the presenter has fetched it.
 */
package com.drabevik.tongxue.view.message;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.circle.MsgUnReadResponse;

public interface CustomMessageView extends MvpView{
    void fetchUnreadSucc(MsgUnReadResponse response);

}
