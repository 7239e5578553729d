/*
 * Forwards steward-form submission to a StoreModelImpl. When a HousekeeperEvent with status 0
 * arrives, its detail is passed to the view's success method.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.view.store.HousekeeperView;

public class HousekeeperPresenterImpl extends MvpCommonPresenter<HousekeeperView> implements HousekeeperPresenter {

    StoreModel mModel;

    public HousekeeperPresenterImpl(Context ctx) {
        super(ctx);
        mModel=new StoreModelImpl(mCtx);
    }

    public void onEvent(StoreModelImpl.HousekeeperEvent event) {
        // Any other status is ignored, so the view gets no failure callback.
        if (event.getStatus() == 0) {
            getView().submitStewardFormSucc(event.getDetail());
        }
    }

    @Override
    public void submitStewardForm() {
        // The model call takes no arguments, so no form data is passed from here.
        mModel.submitStewardForm();
    }


}
