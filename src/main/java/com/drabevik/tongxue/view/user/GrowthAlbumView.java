/*
 * Told when a growth album upload completes, with its GrowthEditResponse.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.user.GrowthEditResponse;

public interface GrowthAlbumView extends MvpView {
    void uploadComplete(GrowthEditResponse response);
}
