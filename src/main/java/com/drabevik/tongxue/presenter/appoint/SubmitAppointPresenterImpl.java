/*
 * Sends an appointment request to AppointModel and passes the AppointEvent result to
 * SubmitAppointView. The model's message is forwarded on both success and failure.
 */
package com.drabevik.tongxue.presenter.appoint;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.appoint.AppointModel;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.view.appoint.SubmitAppointView;

public class SubmitAppointPresenterImpl extends MvpCommonPresenter<SubmitAppointView>
    implements SubmitAppointPresenter {

  AppointModel mModel = new AppointModelImpl(mCtx);

  public SubmitAppointPresenterImpl(Context context) {
    super(context);
  }

  @Override public void appoint(String userid,String storeId,String courseId,String babyName,String babyBirthday,String timeBucket,String babyGender,String addressId) {
    mModel.appoint( userid, storeId, courseId, babyName, babyBirthday, timeBucket, babyGender, addressId);
  }

  /**
   * Status 0 calls appointSucc and 1 calls appointFail; other statuses and events arriving with no
   * attached view reach nothing.
   */
  public void onEvent(AppointModelImpl.AppointEvent event) {

      if (getView() != null) {
        if (event.getStatus() == 0) {
          getView().appointSucc(event.getMsg());
        } else if (event.getStatus() == 1) {
          getView().appointFail(event.getMsg());
        }
      }
  }

}
