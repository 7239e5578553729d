/*
 * Sends an event sign-up to AppointModel through insertEvent and passes the InsertEventEvent
 * result to SubmitEventView. It reuses the view's appointSucc and appointFail callbacks.
 */
package com.drabevik.tongxue.presenter.appoint;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.appoint.AppointModel;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.view.appoint.SubmitEventView;

public class SubmitEventPresenterImpl extends MvpCommonPresenter<SubmitEventView>
    implements SubmitEventPresenter {

  AppointModel mModel = new AppointModelImpl(mCtx);

  public SubmitEventPresenterImpl(Context context) {
    super(context);
  }

  /**
   * Status 0 means success and 1 means failure, each carrying the model's message; other statuses,
   * or events with no attached view, are ignored.
   */
  public void onEvent(AppointModelImpl.InsertEventEvent event) {

    if (getView() != null) {
      if (event.getStatus() == 0) {
        getView().appointSucc(event.getMsg());
      } else if (event.getStatus() == 1) {
        getView().appointFail(event.getMsg());
      }
    }
  }

  @Override public void insertEvent(String userId,String storeId,String eventId,String babyName,String babyBirthday,String babyGender,String addressId) {
    mModel.insertEvent( userId, storeId, eventId, babyName, babyBirthday, babyGender, addressId);
  }
}
