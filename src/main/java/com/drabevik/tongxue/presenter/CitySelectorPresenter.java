/*
 * Contract for looking up a city by full name and loading all cities for the selector view.
 */
package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.CitySelectorView;

public interface CitySelectorPresenter extends MvpPresenter<CitySelectorView> {

  void fetchCity(final String city);

  void fetchCitys();
}
