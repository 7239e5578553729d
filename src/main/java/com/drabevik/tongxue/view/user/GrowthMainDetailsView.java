/*
 * Receives the message that a delete request produced.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GrowthMainDetailsView extends MvpView {
    void delete(String msg);
}
