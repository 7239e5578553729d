/*
 * Store detail view that receives the fetched StoreDetailResponse and how collecting, cancelling a
 * collect and the phone switch went.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.store.StoreDetailResponse;

public interface StoreDetailView extends MvpView {
    void fetchStoreDetailSucc(StoreDetailResponse storeDetail);

    void collectSucc();

    void collectFail();

    void cancelCollectSucc();

    void cancelCollectFail();

    void phoneSwitchSucc();

    void phoneSwitchFail();
}
