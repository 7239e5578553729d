/*
 * Address editor view with a progress dialog and messages; success hands back the resulting
 * Address.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.entity.Address;

public interface AddressEditorView extends MvpView {
    void showDialog(String msg);

    void dismissDialog();

    void showMsg(String msg);

    void optAddressSucc(Address address);
}
