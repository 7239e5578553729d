/*
 * Contract for a MyJoinCirclView presenter that loads circle data, with a flag telling whether the
 * load is a pull-to-refresh.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.circle.MyJoinCirclView;

public interface MyJoinCirclPresenter extends MvpPresenter<MyJoinCirclView> {

    void fetchCircle(boolean pullToRefresh);
}
