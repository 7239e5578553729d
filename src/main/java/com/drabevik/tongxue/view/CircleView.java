/*
 * Mosby MVP view contract that adds no methods of its own.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CircleView extends MvpView {

}
