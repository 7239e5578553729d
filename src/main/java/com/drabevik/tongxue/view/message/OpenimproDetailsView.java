package com.drabevik.tongxue.view.message;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface OpenimproDetailsView extends MvpView {
    void phoneSwitchSucc();

    void phoneSwitchFail();

    void deleteSucess();

    void showDialog(String msg);

    /**
     * flag is true when the delete succeeded.
     */
    void dismissDialog(boolean flag);
}
