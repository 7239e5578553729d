/*
 * Contract for a paged appointment-list presenter: fetch with optional pull-to-refresh, reload,
 * and a free-phone request.
 */
package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.drabevik.tongxue.view.AppointView;

public interface AppointPresenter extends MvpLoadMorePresenter<AppointView> {

  void fetchAppoints(boolean pullToRefresh);

  void freePhone(String mobile, String storeId, String phones);

  void reload();
}
