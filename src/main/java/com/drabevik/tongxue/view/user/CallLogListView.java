/*
 * Loading-content-error list of call logs, also told how the phone switch went.
 */
package com.drabevik.tongxue.view.user;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxue.model.entity.CallLog;

import java.util.List;

public interface CallLogListView extends MvpLceView<List<CallLog>> {
    void phoneSwitchSucc();

    void phoneSwitchFail();
}
