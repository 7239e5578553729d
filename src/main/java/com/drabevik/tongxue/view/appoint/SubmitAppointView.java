/*
 * Reports how an appointment submission went, with a message either way.
 */
package com.drabevik.tongxue.view.appoint;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface SubmitAppointView extends MvpView {
    void appointSucc(String msg);

    void appointFail(String msg);
}
