/*
 * Mutable home-screen bundle of a banner list, a store count and a store list, each replaceable
 * through its own setter.
 */
package com.drabevik.tongxue.model.entity;

import java.util.List;

public class HomeData {
    private List<Banner> banners;
    /**
     * storeCount is stored apart from stores, so nothing here keeps it equal to the list size. For
     * example, setStores with three stores leaves storeCount unchanged.
     */
    private int storeCount;
    private List<Store> stores;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public List<Store> getStores() {
        return stores;
    }

    public void setStores(List<Store> stores) {
        this.stores = stores;
    }

}
