/*
 * Declares what the store detail screen may ask of its presenter: a store by id, collect,
 * uncollect and freePhone.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.StoreDetailView;

public interface StoreDetailPresenter extends MvpPresenter<StoreDetailView> {
    void fetchStoreDetail(int id);

    void cancelCollect(int entityId);
    void collect(int entityId);
    void freePhone(String mobile, String storeId, String phones);
}
