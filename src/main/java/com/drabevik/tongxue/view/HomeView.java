/*
 * Home screen view that receives the presenter's local data, the fetched home data and a fetched
 * city.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.HomeData;
import com.drabevik.tongxue.presenter.HomePresenterImpl;

public interface HomeView extends MvpView {
    void fetchLocalDataSucc(HomePresenterImpl.LocalData localData);

    void fetchDataSucc(HomeData homeData);

    void fetchCitySucc(Area city);
}
