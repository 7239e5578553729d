// Stand-in for Alibaba IM conversation listener: told when any conversation changes.
package com.alibaba.mobileim.conversation;

public interface IYWConversationListener {
    void onItemUpdated();
}
