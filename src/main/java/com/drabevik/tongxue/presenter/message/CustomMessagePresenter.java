/*
 * Presenter contract for the custom message view, adding one unread-message fetch request.
 */
package com.drabevik.tongxue.presenter.message;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.message.CustomMessageView;

public interface CustomMessagePresenter extends MvpPresenter<CustomMessageView> {

    void fetchUnReadMsg();

}
