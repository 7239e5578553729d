/*
 * Deletes a growth entry for the saved user and reports the result to the view. delete reads the
 * user from SPUtil, turns its id into a string, and passes it to UserModelImpl with the growth id
 * and location. The model call returns nothing, so the outcome is handled by onEvent, which passes
 * the event's client success message to the view's delete.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.GrowthMainDetailsView;

public class GrowthMainDetailsPresenterImpl extends MvpCommonPresenter<GrowthMainDetailsView> implements GrowthMainDetailsPresenter {
    UserModel mModel;

    public GrowthMainDetailsPresenterImpl(Context applicationContext) {
        super(applicationContext);
        mModel = new UserModelImpl(mCtx);
    }


    @Override
    public void delete(String growthId, int location) {
        User user = SPUtil.getUser(mCtx);
        mModel.deleteGrowth(user.getId()+"",growthId, location);
    }

    public void onEvent(UserModelImpl.DeleteGrowthEvent event) {
        getView().delete(event.getClientSuccMsg());
    }
}
