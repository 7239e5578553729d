/*
 * Contract for requesting the districts of a city given its id.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.CommonModel;

public interface AreaModel extends CommonModel {

    void fetchRegion(long cityId);

}
