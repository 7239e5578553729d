/*
 * Handles event-order submission and the user's address book. The claims lookup and order creation
 * go through StoreModel, using the user cached at construction. Adding and updating an address
 * read the user from SPUtil each time and go through UserModel. The address result handler merges
 * the returned address into the stored user's list and saves it back through SPUtil.
 */
package com.drabevik.tongxue.presenter.store;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreModel;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.model.user.UserModel;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.SubEventOrderView;

import java.util.ArrayList;
import java.util.List;

public class SubEventOrderPresenterImpl extends MvpCommonPresenter<SubEventOrderView> implements SubEventOrderPresenter {

    StoreModel mModel = new StoreModelImpl(mCtx);
    UserModel mUserModel = new UserModelImpl(mCtx);
    User user;

    public SubEventOrderPresenterImpl(Context ctx) {
        super(ctx);
        user = SPUtil.getUser(mCtx);
    }

    @Override
    public void fetchEventClaims( String eventId) {
        mModel.fetchEventClaims(eventId,user.getId());
    }

    @Override
    public void createEventOrder(String mobile, String childName, String childBirthday, String childGender, String addressId, String eventId,int price,int unitPrice,int quantity,String eventDate,String eventTime,String priceId) {
        // The user id is passed as a String here, while fetchEventClaims passes it without
        // conversion.
        mModel.createEventOrder("" + user.getId(), mobile,childName,childBirthday,childGender,addressId,eventId,price,unitPrice,quantity,eventDate,eventTime,priceId);
    }

    @Override
    public void updateAddress(Address address) {
        getView().showDialog("正在提交...");
        // Reads the stored user again instead of using the cached field.
        User user = SPUtil.getUser(mCtx);
        mUserModel.updateAddress(user.getId(), address);
    }

    @Override
    public void addAddress(Address address) {
        getView().showDialog("正在提交...");
        User user = SPUtil.getUser(mCtx);
        mUserModel.addAddress(user.getId(), address);
    }

    public void onEvent(StoreModelImpl.GetEventClaimsEvent event) {
        if (event.getStatus() == 0) {
            getView().fetchEventClaimsSucc(event.getGetPreBookResponse());
        } else {
            getView().showMsg(event.getMsg());
        }
    }

    /**
     * Shared by addAddress and updateAddress. When a view is attached, the dialog is dismissed
     * whatever the status, but only status 0 changes the stored user.
     */
    public void onEvent(UserModelImpl.UserAddressEvent event) {
        if (getView() != null) {
            getView().dismissDialog();
            if (event.getStatus() == 0) {
                User user = SPUtil.getUser(mCtx);
                List<Address> addresses = user.getAddresses();
                // With no stored list, a new list holding just the returned address is created.
                if (addresses == null || addresses.size() == 0) {
                    addresses = new ArrayList<>();
                    addresses.add(event.getAddress());
                } else {
                    // contains and remove go by Address.equals, so an address equal to a stored
                    // one replaces it and moves to the end. For example, with [A, B] and a result
                    // equal to B, the list becomes [A, result].
                    if (addresses.contains(event.getAddress())) {
                        addresses.remove(event.getAddress());
                        addresses.add(event.getAddress());
                    } else {
                        addresses.add(event.getAddress());
                    }
                }
                user.setAddresses(addresses);
                // Writes the merged list back, so the next SPUtil.getUser call sees it.
                SPUtil.saveUser(mCtx, user);
                getView().optAddressSucc(event.getAddress());
            }
        }
    }


    /**
     * Success passes the created order to the view; any non-zero status reports failure without a
     * message.
     */
    public void onEvent(StoreModelImpl.CreateEventOrderEvent event){
        if(event.getStatus()==0){
            getView().createEventOrderSucc(event.getEventOrder());
        }else{
            getView().createEventOrderFail();
        }
    }
}
