/*
 * Presenter contract for CircleDetailsView that fetches a circle's details and leaves a circle.
 */
package com.drabevik.tongxue.presenter.circle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.circle.CircleDetailsView;

public interface CircleDetailsPresenter extends MvpPresenter<CircleDetailsView> {

    void fetchCircleDetail(long circleId);

    void exit(long circleId);

}
