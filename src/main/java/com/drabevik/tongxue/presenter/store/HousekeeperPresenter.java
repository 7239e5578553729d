/*
 * Declares one presenter operation for HousekeeperView, submitting the steward form.
 */
package com.drabevik.tongxue.presenter.store;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.store.HousekeeperView;

public interface HousekeeperPresenter extends MvpPresenter<HousekeeperView>{
    void submitStewardForm();
}
