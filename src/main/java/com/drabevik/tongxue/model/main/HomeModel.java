/*
 * Contract for loading home data by city, position and age group.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.CommonModel;

public interface HomeModel extends CommonModel {

    void fetchHomeData(String cityId, String longitude, String latitude, String ageGroup);

}
