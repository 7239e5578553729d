/*
 * Drives a paged appointment list, where each loading entry point funnels into the private
 * fetchAppoints(loadStatus, page). That method records the load status in the inherited
 * mLoadStatus, checks login and asks AppointModel for a page. List results are handled in
 * onEvent(AppointListEvent), which hands the appoints, status and message to the inherited
 * viewSwitch. Free-phone outcomes are handled in onEvent(FreePhoneEvent) and become success or
 * failure calls on the view.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxue.model.appoint.AppointModel;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.entity.Appoint;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.AppointView;

import java.util.ArrayList;
import java.util.List;

public class AppointPresenterImpl extends MvpLoadMoreCommonPresenter<AppointView, List<Appoint>>
    implements AppointPresenter {

  AppointModel mModel;
  UserModel mUserModel;

  public AppointPresenterImpl(Context context) {
    super(context, new ArrayList<Appoint>(), 0, 1);
    mModel = new AppointModelImpl(mCtx);
    mUserModel = new UserModelImpl(mCtx);
  }

  @Override public void onLoadMore(int currentPage) {
    // Load more and its retry both use status 2 and show the footer spinner themselves, because
    // fetchAppoints only shows the full loading view for status 0.
    getView().showFooterLoadingView();
    fetchAppoints(2, currentPage);
  }

  @Override public void onLoadMoreErrorBtnClick(int currentPage) {
    getView().showFooterLoadingView();
    fetchAppoints(2, currentPage);
  }

  /**
   * false maps to a first load (status 0, page 1) and true to pull-to-refresh (status 1, page 1),
   * so both restart at page 1.
   */
  @Override public void fetchAppoints(boolean pullToRefresh) {
    if (!pullToRefresh) {
      fetchAppoints(0, 1);
    } else {
      fetchAppoints(1, 1);
    }
  }

  @Override public void freePhone(String mobile, String storeId, String phones) {
    // The final 1 is the value onEvent(FreePhoneEvent) requires of getIndicator() before touching
    // the view.
    mUserModel.freePhone(mobile, storeId, phones, 1);
  }

  @Override public void reload() {
    fetchAppoints(false);
  }

  // loadStatus: 0 first load, 1 pull to refresh, 2 load more
  private void fetchAppoints(int loadStatus, int currentPage) {
    mLoadStatus = loadStatus;
    if (mLoadStatus == 0) {
      getView().showLoading(false);
    }
    User user = SPUtil.getUser(mCtx);
    // When not logged in, no request is made and the login view is shown; the user read above is
    // used only on the logged-in branch.
    if (User.isLogined(mCtx)) {
      mModel.fetchAppoints(user.getId(), currentPage);
    } else {
      getView().showLoginView();
    }
  }

  public void onEvent(UserModelImpl.FreePhoneEvent event) {
    if (event.getIndicator() == 1 && getView() != null) {
      // Status 0 means success and 1 failure; any other status, or a missing view, leaves the view
      // untouched.
      if (event.getStatus() == 0) {
        getView().phoneSwitchSucc();
      } else if (1 == event.getStatus()) {
        getView().phoneSwitchFail();
      }
    }
  }

  public void onEvent(AppointModelImpl.AppointListEvent event) {
    viewSwitch(event.getAppoints(), event.getStatus(), event.getMsg());
  }
}
