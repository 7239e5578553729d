// Stand-in for Alibaba IM conversation body: what a conversation is with.
package com.alibaba.mobileim.conversation;

public abstract class YWConversationBody {
}
