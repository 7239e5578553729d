// Stand-in for Alibaba IM notification advice: may give the Intent a new-message notification opens.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMNotification extends BaseAdvice {
    public IMNotification(Pointcut pointcut) {
        super(pointcut);
    }

    /** Null keeps the default Intent. */
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unReadCount) {
        return null;
    }
}
