/*
 * Receives the circle list response from the presenter and a notice when joining a circle
 * succeeds.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.circle.CircleResponse;

public interface MyCircleView extends MvpView {
    void fetchMyCircleSucc(CircleResponse response);
    void joinCircleSucc();
}
