/*
 * Reply carrying one GrowthAlbum in the field growthrecord, read-only to callers.
 */
package com.drabevik.tongxue.model.user;

import com.drabevik.tongxue.model.entity.GrowthAlbum;
import com.drabevik.tongxue.model.net.NetworkResponse;

public class GrowthEditResponse extends NetworkResponse {
    private GrowthAlbum growthrecord;

    public GrowthAlbum getGrowthrecord() {
        return growthrecord;
    }

}
