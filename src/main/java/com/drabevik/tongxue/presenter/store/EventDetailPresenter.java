/*
 * Declares what the event detail screen may ask of its presenter: one event by id, collect,
 * uncollect and freePhone.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.appoint.EventDetailView;

public interface EventDetailPresenter extends MvpPresenter<EventDetailView> {
    void fetchEventDetail(String id);
    void cancelCollect(int entityId);
    void collect(int entityId);
    void freePhone(String mobile, String storeId, String phones);
}
