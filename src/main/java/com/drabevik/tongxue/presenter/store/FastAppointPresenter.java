/*
 * Declares what the presenter of a quick appointment form offers its view: first-level categories,
 * loading them, updating an address and committing the form.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.view.store.FastAppointView;

import java.util.List;

public interface FastAppointPresenter extends MvpPresenter<FastAppointView> {
  List<Category> getCatFirstList();

  void commitSucess();

  /**
   * Every value, including the coordinates and the category id, is passed as a string.
   */
  void commit(String city,String roadname,String detailAddress,String longitude,String latitude,String firstCatId,String birthday);

  void catSearchClick();

  void updateAddress(Address address);
}
