/*
 * Contract for the appointment details screen: fetching one appointment's details and sending a
 * freePhone request with a mobile number, store id and phones.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.AppointDetailsView;

public interface AppointDetailsPresenter extends MvpPresenter<AppointDetailsView>{
    void fetchAppointDetails(String appointId);
    void freePhone(String mobile,String storeId,String phones);
}
