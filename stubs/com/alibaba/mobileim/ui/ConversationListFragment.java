// Stand-in for Alibaba IM's conversation-list fragment: lists the in-memory conversations with unread counts; a click opens the chat.
package com.alibaba.mobileim.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

public class ConversationListFragment extends Fragment {
    private IYWConversationService service;
    private LinearLayout rows;
    private final IYWConversationListener listener = this::render;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        service = YWAPI.getIMKitInstance().getConversationService();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        IMConversationListUI ui = AdviceBinder.getAdvice(IMConversationListUI.class);
        View title = ui == null ? null : ui.getCustomConversationListTitle(this, getActivity(), inflater);
        if (title == null) {
            TextView tv = new TextView(getActivity());
            tv.setText("消息");
            title = tv;
        }
        root.addView(title);
        ScrollView scroll = new ScrollView(getActivity());
        rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        service.addConversationListener(listener);
        render();
        return root;
    }

    @Override
    public void onDestroyView() {
        service.removeConversationListener(listener);
        super.onDestroyView();
    }

    private void render() {
        if (rows == null || getActivity() == null) return;
        rows.removeAllViews();
        for (final YWConversation c : service.getConversationList()) {
            IYWContact contact = ((YWP2PConversationBody) c.getConversationBody()).getContact();
            TextView row = new TextView(getActivity());
            String name = contact.getShowName() == null || contact.getShowName().isEmpty() ? contact.getUserId() : contact.getShowName();
            row.setText(name + (c.getUnreadCount() > 0 ? " (" + c.getUnreadCount() + ")" : "") + "\n" + c.getLatestContent());
            row.setOnClickListener(v -> open(c, contact));
            rows.addView(row);
        }
    }

    private void open(YWConversation c, IYWContact contact) {
        IMConversationListOperation op = AdviceBinder.getAdvice(IMConversationListOperation.class);
        if (op != null && op.onItemClick(this, c)) return;
        Bundle args = contact instanceof EServiceContact
                ? ChattingFragment.args(contact.getUserId(), null, ((EServiceContact) contact).getGroupId())
                : ChattingFragment.args(contact.getUserId(), contact.getAppKey(), -1);
        startActivity(ChattingActivity.intent(getActivity(), args));
    }
}
