/*
 * Declares the presenter contract for editing profile data: the nickname, a child record and the
 * avatar picture file.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.view.user.UserInfoEditorView;

import java.io.File;

public interface UserInfoEditorPresenter  extends MvpPresenter<UserInfoEditorView>{
    void updateNickName(String newName);

    void updateChild(Child child);

    void updateAvatar(File picFile);
}
