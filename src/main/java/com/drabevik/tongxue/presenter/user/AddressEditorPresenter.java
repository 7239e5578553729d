/*
 * Contract for the address editor, which submits either a new address or an edited one for the
 * logged-in user.
 */
package com.drabevik.tongxue.presenter.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.view.user.AddressEditorView;

public interface AddressEditorPresenter extends MvpPresenter<AddressEditorView>{
    void addAddress(Address address);
    void updateAddress(Address address);
}
