/*
 * Edits the saved user's profile: nickname, child records and avatar. Each update method opens a
 * loading dialog, reads the user id from SPUtil and starts a UserModelImpl request, and the
 * results come back as events. Each handler dismisses the dialog and shows the message. On status
 * 0 it reads the stored user again, changes one field and saves it, and only then calls the view's
 * success method, so reads through SPUtil after the callback see the new value.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.UserInfoEditorView;
import com.tubb.common.UIUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UserInfoEditorPresenterImpl extends MvpCommonPresenter<UserInfoEditorView> implements UserInfoEditorPresenter {
    UserModel mModel;

    public UserInfoEditorPresenterImpl(Context applicationContext) {
        super(applicationContext);
        mModel = new UserModelImpl(mCtx);
    }

    @Override
    public void updateNickName(String newName) {
        getView().showLoadingDialog("正在提交...");
        User user = SPUtil.getUser(mCtx);
        mModel.updateNickName(user.getId(), newName);
    }

    @Override
    public void updateChild(Child child) {
        getView().showLoadingDialog("正在提交...");
        User user = SPUtil.getUser(mCtx);
        mModel.updateChild(user.getId(), child);
    }

    @Override
    public void updateAvatar(File picFile) {
        getView().showLoadingDialog("正在提交...");
        User user = SPUtil.getUser(mCtx);
        // UIUtils.compressImage turns the file into an InputStream before upload, so the model
        // receives the stream, not the file.
        InputStream inputStream = UIUtils.compressImage(picFile.getAbsolutePath(),100);
        mModel.updateAvatar(user.getId(), inputStream);
    }

    public void onEvent(UserModelImpl.UpdateNickNameEvent event) {
        if (getView() == null) return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if (event.getStatus() == 0) {
            User user = SPUtil.getUser(mCtx);
            user.setNickname(event.getNickName());
            SPUtil.saveUser(mCtx, user);
            getView().updateNickNameSucc();
        }
    }

    /**
     * Unlike the other handlers this one is named onEventMainThread, but its body follows the same
     * pattern: dismiss the dialog, show the message, act on status 0.
     */
    public void onEventMainThread(UserModelImpl.UpdateAvatarEvent event) {
        if (getView() == null) return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if (event.getStatus() == 0) {
            User user = SPUtil.getUser(mCtx);
            user.setAvatar(event.getAvatar());
            SPUtil.saveUser(mCtx, user);
            getView().updateAvatarSucc();
        }
    }


    public void onEvent(UserModelImpl.UpdateChildEvent event) {
        if (getView() == null) return;
        getView().dismissLoadingDialog();
        getView().showMsg(event.getMsg());
        if (event.getStatus() == 0) {
            User user = SPUtil.getUser(mCtx);
            List<Child> childList = user.getChilds();
            // A null or empty child list is replaced by a new list that holds only the event's
            // child. For example, a user with no children yet ends up with a list of one.
            if (childList == null||childList.size()==0) {
                childList = new ArrayList<>();
                childList.add(event.getChild());
            }else{
                // An equal child is removed and re-added, so it holds the event's data and moves
                // to the end. A child not yet in the list is added at the end.
                if(childList.contains(event.getChild())){
                    childList.remove(event.getChild());
                }
                childList.add(event.getChild());
            }
            // The list is set back on the user in both branches, even when it was changed in
            // place, so the saved user always carries the updated list.
            user.setChilds(childList);
            SPUtil.saveUser(mCtx, user);
            getView().updateChildSucc();
        }
    }

}
