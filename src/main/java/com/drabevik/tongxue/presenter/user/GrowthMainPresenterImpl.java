/*
 * Loads pages of the growth main list for the saved user and shows them in the view.
 * fetchGrowthMainList passes the user's id and the page number to UserModelImpl, then puts the
 * view into its loading state. The model call returns nothing directly; the response is handled by
 * onEvent, which first sets the data on the view and then switches it to showing content.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.GrowthMainView;

public class GrowthMainPresenterImpl extends MvpCommonPresenter<GrowthMainView> implements GrowthMainPresenter {
    UserModel userModel;

    public GrowthMainPresenterImpl(Context applicationContext) {
        super(applicationContext);
        userModel = new UserModelImpl(mCtx);
    }

    @Override
    public void fetchGrowthMainList(int pageNo) {
        User user = SPUtil.getUser(mCtx);
        userModel.fetchGrowthMainList(user.getId(), pageNo);
        getView().showLoading(false);
    }

    public void onEvent(UserModelImpl.GrowthMainEvent event) {
        getView().setData(event.getGrowthMainResponse());
        getView().showContent();
    }
}
