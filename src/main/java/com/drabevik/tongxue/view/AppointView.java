/*
 * Load-more view of appointment lists that a presenter also tells to show login and how a phone
 * switch went.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxue.model.entity.Appoint;

import java.util.List;

public interface AppointView extends MvpLoadMoreView<List<Appoint>> {
    void showLoginView();

    void phoneSwitchSucc();

    void phoneSwitchFail();
}
