/*
 * Edit screen view that a presenter hands the GrowthAlbum to edit.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.GrowthAlbum;

public interface EditGrowthView extends MvpView {
    void edit(GrowthAlbum growthAlbum);
}
