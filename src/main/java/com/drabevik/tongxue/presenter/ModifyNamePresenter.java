package com.drabevik.tongxue.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.view.ModifyNameView;

/**
 * Contract for changing a nickname, given class id, identity and user id.
 */
public interface ModifyNamePresenter extends MvpPresenter<ModifyNameView> {

    void modifyname(long classid, int identity, long user_id,String nickname);
}
