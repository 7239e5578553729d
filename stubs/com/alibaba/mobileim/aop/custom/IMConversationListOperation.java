// Stand-in for Alibaba IM conversation-list operation advice: may take over a click on a conversation.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.BaseAdvice;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListOperation extends BaseAdvice {
    public IMConversationListOperation(Pointcut pointcut) {
        super(pointcut);
    }

    /** True when the click was handled here; false opens the stand-in chatting screen. */
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
