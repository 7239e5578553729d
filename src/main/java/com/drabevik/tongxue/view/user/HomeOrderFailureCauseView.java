/*
 * Callbacks reporting a loaded string array of causes and a successful order cancellation.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HomeOrderFailureCauseView extends MvpView {

    void getListCauseSucc(String[] causeList);
    void cancelOrderSucc();

}
