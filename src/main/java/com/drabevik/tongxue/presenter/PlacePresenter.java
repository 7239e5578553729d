/*
 * Declares a presenter contract bound to LoginView that adds no methods of its own.
 */
package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.LoginView;

public interface PlacePresenter extends MvpPresenter<LoginView> {
}
