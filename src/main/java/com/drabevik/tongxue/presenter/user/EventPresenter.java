/*
 * Contract for fetching the user's events and for the freePhone request with a mobile number,
 * store id and phones.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.EventView;

/**
 * 我的活動
 */
public interface EventPresenter extends MvpPresenter<EventView> {
    void fetchAppoints();
    void freePhone(String mobile,String storeId,String phones);
}
