/*
 * Message list view; a presenter hands it either a fetched OpenimprofileResponse or a locally
 * loaded list of OpenimproUser.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.OpenimproUser;
import com.drabevik.tongxue.model.user.OpenimprofileResponse;

import java.util.List;

public interface MyMessageView extends MvpView {
    void FetchOpenList(OpenimprofileResponse openimprofileResponse);

    void fetchLocalSucc(List<OpenimproUser> openimproUserList);
}
