/*
 * Mosby view callbacks a presenter uses to report a name change's outcome.
 */
package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ModifyNameView extends MvpView {
    void modifyFail();

    void modifySucc();
}
