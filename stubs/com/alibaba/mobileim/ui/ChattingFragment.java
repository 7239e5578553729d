// Stand-in for Alibaba IM's chatting fragment: lists a conversation's messages and sends typed text into the in-memory conversation.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class ChattingFragment extends Fragment {
    static final String USER_ID = "userId", APP_KEY = "appKey", GROUP_ID = "groupId";
    private YWIMKit kit;
    private YWConversation conversation;
    private LinearLayout messageList;
    private final IYWConversationListener listener = this::render;

    /** groupId >= 0 means a customer-service chat with that group. */
    public static Bundle args(String userId, String appKey, int groupId) {
        Bundle b = new Bundle();
        b.putString(USER_ID, userId);
        b.putString(APP_KEY, appKey);
        b.putInt(GROUP_ID, groupId);
        return b;
    }

    public static ChattingFragment newInstance(Bundle args) {
        ChattingFragment f = new ChattingFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle a = getArguments();
        kit = YWAPI.getIMKitInstance();
        int group = a.getInt(GROUP_ID, -1);
        String appKey = a.getString(APP_KEY);
        conversation = group >= 0
                ? kit.getConversationService().getConversation(new EServiceContact(a.getString(USER_ID), group))
                : kit.getConversationService().getConversationByUserId(a.getString(USER_ID), appKey == null ? YWAPI.getAppKey() : appKey);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        IMChattingPageUI ui = AdviceBinder.getAdvice(IMChattingPageUI.class);
        View title = ui == null ? null : ui.getCustomTitleView(this, getActivity(), inflater, conversation);
        if (title == null) {
            TextView tv = new TextView(getActivity());
            tv.setText(((YWP2PConversationBody) conversation.getConversationBody()).getContact().getShowName());
            title = tv;
        }
        root.addView(title);
        ScrollView scroll = new ScrollView(getActivity());
        messageList = new LinearLayout(getActivity());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                send(YWMessageChannel.createTextMessage(text));
                input.setText("");
            }
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IMChattingPageOperateion op = AdviceBinder.getAdvice(IMChattingPageOperateion.class);
        YWMessage first = op == null ? null : op.ywMessageToSendWhenOpenChatting(this, conversation, conversation.getMessages().isEmpty());
        if (first != null) send(first);
        kit.getConversationService().addConversationListener(listener);
        render();
    }

    @Override
    public void onDestroyView() {
        kit.getConversationService().removeConversationListener(listener);
        super.onDestroyView();
    }

    private void send(YWMessage message) {
        message.setAuthorUserId(kit.getIMCore().getLoginUserId());
        conversation.appendMessage(message);
    }

    private void render() {
        if (messageList == null) return;
        kit.getConversationService().markReaded(conversation);
        messageList.removeAllViews();
        for (YWMessage m : conversation.getMessages()) {
            TextView tv = new TextView(getActivity());
            tv.setText((m.getAuthorUserId() == null ? "" : m.getAuthorUserId() + ": ") + m.getContent());
            messageList.addView(tv);
        }
    }
}
