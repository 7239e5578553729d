/*
 * Receives the raw Gson JsonObject returned after the steward form is submitted.
 */
package com.drabevik.tongxue.view.store;

import com.google.gson.JsonObject;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface HousekeeperView extends MvpView {
    void submitStewardFormSucc(JsonObject result);

}
