/*
 * Contract for posting a new growth record: text only, pictures with content and time, or a video
 * with its thumbnail and content.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Growth;
import com.drabevik.tongxue.view.user.GrowthAlbumView;

import java.util.List;

public interface GrowthAlbumPresenter extends MvpPresenter<GrowthAlbumView> {
    void releaseGrowthPic(List<String> list,String Content,String Time);
    void releaseGrowth(Growth growth);
    void releaseGrwothVideo(String VideoPath,String Pic,String Content);
}
