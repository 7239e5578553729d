package com.drabevik.tongxue.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxue.model.circle.MsgUnReadResponse;
import com.drabevik.tongxue.model.entity.DevicePhone;
import com.drabevik.tongxue.model.main.CheckUpdateResponse;

/**
 * Shared by MainActivity, which handles none of these, and NewUserDateilNewActivity; hence the
 * empty defaults.
 */
public interface MainView extends MvpView {
    default void upDate(CheckUpdateResponse checkUpdateResponse) {
    }

    default void fetchUnreadSucc(MsgUnReadResponse msgUnReadResponse) {
    }

    default void saveDevice(DevicePhone devicePhone) {
    }
}
