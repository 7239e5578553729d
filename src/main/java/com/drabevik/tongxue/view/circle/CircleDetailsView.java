/*
 * Callbacks the presenter invokes after loading circle details or after exiting the circle.
 */
package com.drabevik.tongxue.view.circle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.circle.CircleDetailResponse;

public interface CircleDetailsView extends MvpView {
    void fetchCircleDetailSucc(CircleDetailResponse response);
    void exitSucc();

}
