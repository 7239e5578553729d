/*
 * Reply body for the region lookup: the NetworkResponse fields plus the Area list that
 * AreaModelImpl copies into its event.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class AreaRegionResponse extends NetworkResponse {

    private List<Area> regions;

    public List<Area> getRegions() {
        return regions;
    }

    public void setRegions(List<Area> regions) {
        this.regions = regions;
    }
}
