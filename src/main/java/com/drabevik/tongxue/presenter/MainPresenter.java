package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.MainView;

/**
 * Contract for loading startup reference data and sending a friend request for a user id.
 */
public interface MainPresenter extends MvpPresenter<MainView> {
  void fetchInitData();

  void addFrend(String uid);
}
