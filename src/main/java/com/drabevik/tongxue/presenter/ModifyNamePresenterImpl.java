/*
 * Forwards a nickname change to ModifyNameModel and turns the resulting ModifyNameEvent into a
 * success or failure call on the view.
 */
package com.drabevik.tongxue.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.news.ModifyNameModel;
import com.drabevik.tongxue.model.news.ModifyNameModelImpl;
import com.drabevik.tongxue.view.ModifyNameView;

public class ModifyNamePresenterImpl extends MvpCommonPresenter<ModifyNameView> implements
        ModifyNamePresenter
{
    ModifyNameModel mModel;

    public ModifyNamePresenterImpl(Context context)
    {
        super(context);
        mModel = new ModifyNameModelImpl(context);
    }

    @Override public void modifyname(long classid, int identity, long user_id,String nickname)
    {
            // The view is not notified here; the outcome is handled later in onEvent.
            mModel.modifyname(classid,identity,user_id,nickname);
    }

    public void onEvent(ModifyNameModelImpl.ModifyNameEvent event){
        if (getView() != null){
            // Status 0 is success and 1 failure; any other status, or a missing view, produces no
            // callback.
            if (event.getStatus() == 0){
                getView().modifySucc();
            } else if (event.getStatus() == 1){
                getView().modifyFail();
            }
        }
    }
}
