/*
 * Submits new or edited addresses for the stored user through UserModel and shows a progress
 * dialog until the UserAddressEvent answers. On success the returned address is merged into the
 * user's cached address list, the user is saved back through SPUtil, and the view is told which
 * address changed.
 */
package com.drabevik.tongxue.presenter.user;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.AddressEditorView;

import java.util.ArrayList;
import java.util.List;

public class AddressEditorPresenterImpl extends MvpCommonPresenter<AddressEditorView> implements AddressEditorPresenter {
    UserModel mModel;
    public AddressEditorPresenterImpl(Context ctx) {
        super(ctx);
        mModel = new UserModelImpl(mCtx);
    }

    @Override
    public void addAddress(Address address) {
        getView().showDialog("正在提交...");
        User user = SPUtil.getUser(mCtx);
        mModel.addAddress(user.getId(), address);
    }

    @Override
    public void updateAddress(Address address) {
        getView().showDialog("正在提交...");
        User user = SPUtil.getUser(mCtx);
        mModel.updateAddress(user.getId(), address);
    }

    public void onEvent(UserModelImpl.UserAddressEvent event){
        if (getView()!=null){
            // The dialog is dismissed and the message shown on failure as well as on success.
            getView().dismissDialog();
            getView().showMsg(event.getMsg());
            if (event.getStatus()==0){
                //修改
                User user = SPUtil.getUser(mCtx);
                List<Address> addresses = user.getAddresses();
                // A null or empty list is replaced by a fresh list that holds only the returned
                // address.
                if (addresses==null||addresses.size()==0){
                    addresses = new ArrayList<>();
                    addresses.add(event.getAddress());
                }else {
                    // contains and remove match through Address.equals, so an edited address
                    // replaces its old entry and moves to the end: [B, A] with an edited B gives
                    // [A, B'].
                    if (addresses.contains(event.getAddress())){
                        addresses.remove(event.getAddress());
                        addresses.add(event.getAddress());
                    }else {
                        addresses.add(event.getAddress());
                    }
                }
                user.setAddresses(addresses);
                SPUtil.saveUser(mCtx, user);
                getView().optAddressSucc(event.getAddress());
            }
        }
    }
}
