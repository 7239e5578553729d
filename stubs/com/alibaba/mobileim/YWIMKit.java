// Stand-in for Alibaba IM YWIMKit: login, conversation and contact services, and the stand-in chatting / conversation-list screens.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.ui.ChattingActivity;
import com.alibaba.mobileim.ui.ChattingFragment;
import com.alibaba.mobileim.ui.ConversationListActivity;
import com.alibaba.mobileim.ui.ConversationListFragment;

/**
 * Builds login, contact and conversation services around one shared core (the conversation service
 * also gets the contact service and app key) and makes chatting and conversation-list intents and
 * fragments; contact chats pass a null app key.
 */
public class YWIMKit {
    private final Context context;
    private final YWIMCore core = new YWIMCore();
    private final IYWLoginService loginService = new IYWLoginService(core);
    private final IYWContactService contactService = new IYWContactService();
    private final IYWConversationService conversationService;

    YWIMKit(Context context, String appKey) {
        this.context = context;
        conversationService = new IYWConversationService(core, contactService, appKey);
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return ChattingActivity.intent(context, ChattingFragment.args(userId, appKey, -1));
    }

    public Intent getChattingActivityIntent(EServiceContact contact) {
        return ChattingActivity.intent(context, ChattingFragment.args(contact.getUserId(), null, contact.getGroupId()));
    }

    public Intent getConversationActivityIntent() {
        return new Intent(context, ConversationListActivity.class);
    }

    public Fragment getChattingFragment(String userId, String appKey) {
        return ChattingFragment.newInstance(ChattingFragment.args(userId, appKey, -1));
    }

    public Fragment getConversationFragment() {
        return new ConversationListFragment();
    }
}
