/*
 * View that a presenter fills with a city list and tells whether fetching one city worked.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Area;

import java.util.List;

public interface CitySelectorView extends MvpView {
    void setLvCity(List<Area> citys);

    void fetchCitySucc(Area area);

    void fetchCityFail();
}
