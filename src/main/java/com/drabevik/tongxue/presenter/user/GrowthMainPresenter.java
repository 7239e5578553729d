/*
 * Declares the presenter contract for loading one page of the growth main list.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.user.GrowthMainView;

public interface GrowthMainPresenter extends MvpPresenter<GrowthMainView> {
    void fetchGrowthMainList(int pageNo);
}
