/*
 * Declares the presenter calls a details view can make: freePhone with two number strings, and
 * deleteOpenim by entUserId.
 */
package com.drabevik.tongxue.presenter.message;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.message.OpenimproDetailsView;

public interface OpenimproDetailsPresenter extends MvpPresenter<OpenimproDetailsView> {

    void freePhone(String mobile, String phones);

    void deleteOpenim(String entUserId);

}
