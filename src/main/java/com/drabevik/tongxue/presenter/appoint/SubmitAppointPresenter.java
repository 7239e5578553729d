/*
 * Contract for a presenter that submits a course appointment with the child's details, a time
 * bucket and an address id.
 */
package com.drabevik.tongxue.presenter.appoint;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.appoint.SubmitAppointView;

public interface SubmitAppointPresenter extends MvpPresenter<SubmitAppointView> {
  void  appoint(String userid,String storeId,String courseId,String babyName,String babyBirthday,String timeBucket,String babyGender,String addressId);
}
