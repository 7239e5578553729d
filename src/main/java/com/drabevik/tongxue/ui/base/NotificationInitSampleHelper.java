/*
 * Supplies the intent used when an IM message notification is tapped. When the message's
 * one-to-one contact has one fixed user id, it returns an intent for SelfUiActivity carrying that
 * id under "USERID". Every other contact gets null.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.drabevik.tongxue.ui.message.SelfUiActivity;

public class NotificationInitSampleHelper extends IMNotification {
    public NotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unReadCount) {
        // The cast expects a one-to-one conversation; any other body type throws
        // ClassCastException here.
        YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
        IYWContact contact = conversationBody.getContact();

        Intent intent = null;

        if (contact.getUserId().equals("8ddf47a43b5eda7234fdb5ff7502dc03")) {
            intent = new Intent(TongXueApplication.getContext(), SelfUiActivity.class);
            intent.putExtra("USERID", contact.getUserId());
        }

        return intent;
    }


}
