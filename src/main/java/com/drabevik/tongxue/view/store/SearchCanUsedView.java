/*
 * Single callback that delivers a list of Store entities to the view.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Store;

import java.util.List;

public interface SearchCanUsedView extends MvpView{
    void showDate(List<Store> storeList);
}
