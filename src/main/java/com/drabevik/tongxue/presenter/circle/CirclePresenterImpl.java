/*
 * Presenter for CircleView whose only state is a CircleModel built from mCtx; it declares nothing
 * beyond its constructor.
 */
package com.drabevik.tongxue.presenter.circle;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.circle.CircleModel;
import com.drabevik.tongxue.model.circle.CircleModelImpl;
import com.drabevik.tongxue.view.CircleView;

public class CirclePresenterImpl extends MvpCommonPresenter<CircleView>
        implements CirclePresenter {
    /**
     * This initializer runs after super(context) returns, so it sees the mCtx set there.
     */
    CircleModel circleModel = new CircleModelImpl(mCtx);

    public CirclePresenterImpl(Context context) {
        super(context);

    }

}
