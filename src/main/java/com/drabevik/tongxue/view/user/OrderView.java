/*
 * Receives appointment event lists: failures carry the model's EventListEvent, successes an
 * EventAppoint list, and login is requested separately.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.entity.EventAppoint;

import java.util.List;

public interface OrderView extends MvpView {
    void loadEventsFail(AppointModelImpl.EventListEvent event);

    void loadEventsSucc(List<EventAppoint> events);

    void showLoginView();
}
