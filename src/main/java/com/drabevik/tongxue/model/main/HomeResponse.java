/*
 * Reply that adds banners, a storeCount and a list of Store items to the NetworkResponse fields;
 * storeCount is held separately from the list.
 */
package com.drabevik.tongxue.model.main;

import com.drabevik.tongxue.model.entity.Banner;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.net.NetworkResponse;

import java.util.List;

public class HomeResponse extends NetworkResponse {
    private List<Banner> banners;
    private int storeCount;
    private List<Store> stores;

    public List<Banner> getBanners() {
        return banners;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public List<Store> getStores() {
        return stores;
    }

}
