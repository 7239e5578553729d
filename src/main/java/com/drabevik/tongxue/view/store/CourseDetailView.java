/*
 * Loading-content-error view for one CourseStore, also told whether collecting or cancelling the
 * collect worked.
 */
package com.drabevik.tongxue.view.store;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.entity.CourseStore;

public interface CourseDetailView extends MvpLceView<CourseStore> {
    void collectSucc();

    void collectFail();

    void cancelCollectSucc();

    void cancelCollectFail();
}
