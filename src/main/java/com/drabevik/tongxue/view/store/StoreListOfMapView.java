/*
 * Store map view: refreshes its category and age-group filter lists, shows stores with a total
 * count, shows messages and clears courses.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Store;

import java.util.List;

public interface StoreListOfMapView extends MvpView {
    void notifyCatFirstList();

    void notifyCatSecondList();

    void notifyAgeGroupList();

    void showData(int totalCount, List<Store> stores);

    void showMsg(String msg);

    void clearCourses();
}
