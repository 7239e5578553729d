/*
 * Event appointment list view: receives the loaded events, or on failure the EventListEvent
 * itself, and is told to show login or how the phone switch went.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.entity.EventAppoint;

import java.util.List;

public interface EventView extends MvpView {
    void loadEventsSucc(List<EventAppoint> events);

    void loadEventsFail(AppointModelImpl.EventListEvent event);

    void showLoginView();

    void phoneSwitchSucc();

    void phoneSwitchFail();
}
