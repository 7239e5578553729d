/*
 * Contract for a MyCircleView presenter that loads circle data and joins a circle by id.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.circle.MyCircleView;

public interface MyCirclePresenter extends MvpPresenter<MyCircleView> {

    void fetchMyCircle();
    void joinCircle(long circleId);
}
