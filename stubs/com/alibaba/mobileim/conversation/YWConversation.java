// Stand-in for Alibaba IM YWConversation: one conversation kept in memory with its messages and unread count.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    private final IYWConversationService service;
    final List<YWMessage> messages = new ArrayList<>();
    private final IYWMessageLoader loader = new IYWMessageLoader(this);
    int unreadCount;

    YWConversation(String conversationId, YWConversationType type, YWConversationBody body, IYWConversationService service) {
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
        this.service = service;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public IYWMessageLoader getMessageLoader() {
        return loader;
    }

    public List<YWMessage> getMessages() {
        return java.util.Collections.unmodifiableList(messages);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getLatestContent() {
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent();
    }

    public long getLatestTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTime();
    }

    /** Adds a message; one not written by the logged-in user counts as unread. */
    public void appendMessage(YWMessage message) {
        messages.add(message);
        loader.added(message);
        String me = service.loginUserId();
        if (!message.isLocal() && (me == null || !me.equals(message.getAuthorUserId()))) unreadCount++;
        service.updated(this);
    }
}
