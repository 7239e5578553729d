/*
 * Looks up stores for a coupon near a fixed position. The coupon id and coordinates given to the
 * constructor are sent on every fetchStores call, and the FitStoresEvent handler shows either the
 * stores or a message.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.SearchCanUsedView;
import com.tubb.common.LogUtils;
import com.tubb.common.ToastUtils;

import java.util.List;

public class SearchCanUsedPresenterImpl extends MvpCommonPresenter<SearchCanUsedView>
    implements SearchCanUsedPresenter {

  StoreModel mModel;
  double longitude;
  double latitude;
  String couponId;
  Context context;
  public SearchCanUsedPresenterImpl(Context ctx, List<Store> data, double longitude, double latitude, String couponId) {
    super(ctx);
    mModel = new StoreModelImpl(mCtx);
    this.context = ctx;
    this.longitude = longitude;
    this.latitude = latitude;
    this.couponId = couponId;
  }

  @Override
  public void fetchStores() {
    // Coordinates become strings by concatenation, longitude first; for example, 121.5 and 31.2
    // are sent as "121.5" and "31.2".
    mModel.fetchStores(couponId, longitude + "", latitude + "");
  }

  public void onEvent(StoreModelImpl.FitStoresEvent event) {
    if (getView() != null) {
      // Status 0 logs the store count and shows the list, and status 1 shows the message as a
      // toast. Other statuses, and any event that arrives after the view detaches, are ignored.
      if (event.getStatus() == 0) {
        LogUtils.e("event:" + event.getStores().size());
        getView().showDate(event.getStores());
      } else if (1 == event.getStatus()) {
          ToastUtils.show(context,event.getMsg());
      }
    }
  }
}
