/*
 * Requests a user's info from UserModel; when the resulting UserInfoEvent is handled, its user
 * fills the view if a view is present.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.view.MeView;

public class MePresenterImpl extends MvpCommonPresenter<MeView> implements MePresenter {
  UserModel mModel;

  public MePresenterImpl(Context context) {
    super(context);
    mModel = new UserModelImpl(mCtx);
  }

  public void fetchUserInfo(String uid) {
    mModel.fetchUserInfo(uid);
  }

  public void onEvent(UserModelImpl.UserInfoEvent event) {
    // No status check is made, so whatever user the event carries is shown.
    if (getView() != null) {
      getView().fillUserInfo(event.getUser());
    }
  }
}
