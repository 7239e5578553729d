// Stand-in for Alibaba IM YWMessageChannel: makes messages.
package com.alibaba.mobileim.conversation;

public final class YWMessageChannel {
    public static YWMessage createTextMessage(String text) {
        return new YWMessage(text);
    }
}
