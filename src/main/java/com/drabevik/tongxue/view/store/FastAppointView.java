/*
 * Callbacks for the first-level category list and for committing an appointment.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface FastAppointView extends MvpView {
    void notifyCatFirstList();
    void commitAppoint();
}
