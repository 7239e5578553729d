/*
 * Presenter contract for CircleView with no methods beyond MvpPresenter's.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.CircleView;

public interface CirclePresenter extends MvpPresenter<CircleView> {
}
