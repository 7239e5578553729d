package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.user.OpenimprofileResponse;
import com.drabevik.tongxue.view.MyMessageView;

/**
 * Contract for the contacts list: replace stored users with a profile response, read them back,
 * and fetch profiles for the current user.
 */
public interface MyMessagePresenter extends MvpPresenter<MyMessageView> {
  void insertUser(OpenimprofileResponse openimprofileResponse);

  void fetchLoacl();

  void fetchOpenimprofile();
}
