/*
 * Contract for editing a growth record: text only, with a list of picture paths, or with a video
 * and thumbnail, plus deleting media from a record.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Growth;
import com.drabevik.tongxue.view.user.EditGrowthView;

import java.util.List;

public interface EditGrowthPresenter extends MvpPresenter<EditGrowthView> {
    void edit(Growth growth,List<String> picPaths,int location);
    void edit(Growth growth);
    void edit(Growth growth,String VideoPath,String Pic,int location);
    void delete(String recordId,String medias);
}
