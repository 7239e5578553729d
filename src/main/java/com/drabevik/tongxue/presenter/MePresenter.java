package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.MeView;

/**
 * Contract for loading a user's profile by id into the Me view.
 */
public interface MePresenter extends MvpPresenter<MeView> {
  void fetchUserInfo(String uid);
}
