// Stand-in for Alibaba IM message loader: hands out a live list of a conversation's latest messages and loads older ones into it.
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class IYWMessageLoader {
    private final YWConversation conversation;
    private final List<YWMessage> loaded = new ArrayList<>();
    private int pageSize = 20;
    private final Handler handler = new Handler(Looper.getMainLooper());

    IYWMessageLoader(YWConversation conversation) {
        this.conversation = conversation;
    }

    /** Returns the list now and fills it with the latest count messages before the callback runs. */
    public List<YWMessage> loadMessage(int count, final IWxCallback callback) {
        pageSize = Math.max(1, count);
        List<YWMessage> all = conversation.messages;
        loaded.clear();
        loaded.addAll(all.subList(Math.max(0, all.size() - pageSize), all.size()));
        post(callback);
        return loaded;
    }

    /** Puts up to one page of older messages at the front of the list. */
    public void loadMoreMessage(IWxCallback callback) {
        List<YWMessage> all = conversation.messages;
        int end = loaded.isEmpty() ? all.size() : all.indexOf(loaded.get(0));
        loaded.addAll(0, all.subList(Math.max(0, end - pageSize), Math.max(0, end)));
        post(callback);
    }

    /** Keeps a handed-out list current when a message is added to the conversation. */
    void added(YWMessage message) {
        loaded.add(message);
    }

    private void post(final IWxCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(loaded);
            }
        });
    }
}
