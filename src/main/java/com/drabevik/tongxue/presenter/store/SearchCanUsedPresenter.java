/*
 * Declares a single presenter operation for SearchCanUsedView, fetchStores, which takes no
 * arguments.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.SearchCanUsedView;

public interface SearchCanUsedPresenter extends MvpPresenter<SearchCanUsedView> {
  void fetchStores();
}
