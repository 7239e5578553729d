// Stand-in for Alibaba IM conversation types: one-to-one chats and customer-service (shop) chats.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, SHOP
}
