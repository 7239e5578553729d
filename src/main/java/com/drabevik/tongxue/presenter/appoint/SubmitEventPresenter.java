/*
 * Contract for a presenter that signs a child up for a store event, using the child's details and
 * an address id.
 */
package com.drabevik.tongxue.presenter.appoint;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.appoint.SubmitEventView;

public interface SubmitEventPresenter extends MvpPresenter<SubmitEventView> {
  void  insertEvent(String userId,String storeId,String eventId,String babyName,String babyBirthday,String babyGender,String addressId);
}
