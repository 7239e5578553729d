package com.drabevik.tongxue.ui.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

/**
 * Customizes the IM SDK conversation list. The list sits inside MessageFragment, whose own header
 * (bt_message / bt_contacts) is the title, so the SDK's title bar is replaced by an empty view.
 */
public class ConversationListUICustom extends IMConversationListUI {
    public ConversationListUICustom(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return new View(context);
    }
}
