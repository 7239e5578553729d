/*
 * Declares the presenter contract for deleting a growth entry, given its id and a location.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.GrowthMainDetailsView;

public interface GrowthMainDetailsPresenter extends MvpPresenter<GrowthMainDetailsView>{
    void delete(String growthId, int location);
}
