package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.HomeView;

/**
 * Contract for the home screen: remote home data by city, coordinates and age group, city lookup,
 * and cached local data.
 */
public interface HomePresenter extends MvpPresenter<HomeView> {
  void fetchHomeData(String cityId, String longitude, String latitude, String ageGroupId);

  void fetchCity(final String city);

  void fetchLocalData();
}
