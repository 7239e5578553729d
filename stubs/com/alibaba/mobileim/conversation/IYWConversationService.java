// Stand-in for Alibaba IM conversation service: the in-memory conversation list (latest first), unread counts and listeners.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContact;

import java.util.ArrayList;
import java.util.List;

public class IYWConversationService {
    private final List<YWConversation> all = new ArrayList<>();
    private final List<YWConversation> conversations = new ArrayList<>();
    private final List<IYWConversationListener> listeners = new ArrayList<>();
    private final YWIMCore core;
    private final IYWContactService contacts;
    private final String appKey;

    public IYWConversationService(YWIMCore core, IYWContactService contacts, String appKey) {
        this.core = core;
        this.contacts = contacts;
        this.appKey = appKey;
    }

    /** The conversations that hold messages; the same list object stays current. */
    public List<YWConversation> getConversationList() {
        return conversations;
    }

    public void addConversationListener(IYWConversationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(IYWConversationListener listener) {
        listeners.remove(listener);
    }

    /** The one-to-one conversation with userId under the app's key, made when first asked for. */
    public YWConversation getConversationByUserId(String userId) {
        return getConversationByUserId(userId, appKey);
    }

    public YWConversation getConversationByUserId(String userId, String contactAppKey) {
        for (YWConversation c : all) {
            if (c.getConversationType() == YWConversationType.P2P) {
                IYWContact contact = ((YWP2PConversationBody) c.getConversationBody()).getContact();
                if (contact.getUserId().equals(userId) && contact.getAppKey().equals(contactAppKey)) return c;
            }
        }
        YWContact contact = new YWContact(userId, contactAppKey, "");
        contacts.putContactProfileInfo(contact);
        return add(new YWConversation(contactAppKey + userId, YWConversationType.P2P, new YWP2PConversationBody(contact), this));
    }

    /** The customer-service conversation with contact's account, made when first asked for. */
    public YWConversation getConversation(EServiceContact contact) {
        String id = "eservice" + contact.getUserId();
        for (YWConversation c : all) {
            if (c.getConversationId().equals(id)) return c;
        }
        return add(new YWConversation(id, YWConversationType.SHOP, new YWP2PConversationBody(contact), this));
    }

    private YWConversation add(YWConversation c) {
        all.add(c);
        return c;
    }

    public void markReaded(YWConversation conversation) {
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            notifyListeners();
        }
    }

    public int getAllUnreadCount() {
        int n = 0;
        for (YWConversation c : conversations) n += c.unreadCount;
        return n;
    }

    String loginUserId() {
        return core.getLoginUserId();
    }

    void updated(YWConversation c) {
        conversations.remove(c);
        conversations.add(0, c);
        notifyListeners();
    }

    private void notifyListeners() {
        for (IYWConversationListener l : new ArrayList<>(listeners)) l.onItemUpdated();
    }
}
