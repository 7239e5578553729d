/*
 * Intercepts clicks in the IM SDK conversation list. A P2P conversation opens OpenimChatActivity,
 * passing the contact's user id under the "USERID" extra, and returns true. Any other conversation
 * type returns false, so the SDK's default handling applies.
 */
package com.drabevik.tongxue.ui.base;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.drabevik.tongxue.ui.message.OpenimChatActivity;

/**
 * 
 * 类说明 会话列表的点击，单聊会话打开自定义聊天页面
 */
public class ConversationListOp extends IMConversationListOperation {

	public ConversationListOp(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        YWConversationType conversationType = conversation.getConversationType();
        boolean isIntercept = false;

        if (conversationType == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            IYWContact contact = conversationBody.getContact();
            //如果是自定义打开聊天窗口，此方法返回true，否则返回false
            isIntercept = true;
            // Uses fragment.getActivity() to start the activity, so the fragment must be attached
            // when the click arrives.
            Intent intent = new Intent(fragment.getActivity(), OpenimChatActivity.class);
            intent.putExtra("USERID",contact.getUserId());
            fragment.getActivity().startActivity(intent);
        }


		return isIntercept;
	}

}
