/*
 * Appointment detail view that receives the fetched details and how the phone switch went.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.user.AppointDetailsResponse;

public interface AppointDetailsView extends MvpView {
    void fenchAppointDetails(AppointDetailsResponse appointDetailsResponse);

    void phoneSwitchSucc();

    void phoneSwitchFail();
}
