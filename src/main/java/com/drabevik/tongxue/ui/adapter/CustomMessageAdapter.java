/*
 * Feeds a RecyclerView whose first row is a fixed summary of unread comments and praises, followed
 * by one row per IM conversation. Positions are shifted by one: adapter position p shows
 * conversations.get(p - 1), and the item count is the conversation count plus one. The unread
 * counts arrive separately through setMsgUnReadResponse, and row 0 shows zeros until then. Clicks
 * on conversation rows are passed to the registered OnItemClickLitener with that row's
 * conversation.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.MsgUnReadResponse;
import com.tubb.common.DateUtils;

import java.util.List;

/**
 * Row 0 shows the unread comment and praise counts; the rows after it are the IM conversations,
 * each with its latest message and unread count.
 */
public class CustomMessageAdapter extends RecyclerView.Adapter<CustomMessageAdapter.MyViewHolder> {
    /**
     * The caller's list is kept as the same object, so changes the caller makes to it appear on
     * the next bind once the adapter is notified.
     */
    List<YWConversation> conversations;
    Context context;
    private MsgUnReadResponse msgUnReadResponse;
    private OnItemClickLitener onItemClickLitener;

    public CustomMessageAdapter(Context context, List<YWConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /** Swaps the counts without notifying, so the caller must refresh row 0 afterwards. */
    public void setMsgUnReadResponse(MsgUnReadResponse msgUnReadResponse) {
        this.msgUnReadResponse = msgUnReadResponse;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Row 0 is the summary row. Its click listener is cleared because a recycled holder may
        // still carry a conversation listener from an earlier bind.
        if (position == 0) {
            int comment = msgUnReadResponse == null ? 0 : msgUnReadResponse.getUnreadComment();
            int praise = msgUnReadResponse == null ? 0 : msgUnReadResponse.getUnreadPraise();
            holder.tv_name.setText("评论和赞");
            // With 3 unread comments and 2 praises this reads "评论 3  赞 2", and the badge shows 5.
            holder.tv_content.setText("评论 " + comment + "  赞 " + praise);
            holder.tv_time.setText("");
            setUnread(holder.tv_unread, comment + praise);
            holder.rl_item.setOnClickListener(null);
            return;
        }
        final YWConversation conversation = conversations.get(position - 1);
        // Each conversation must have a YWP2PConversationBody, because this cast throws
        // ClassCastException for any other body type.
        IYWContact contact = ((YWP2PConversationBody) conversation.getConversationBody()).getContact();
        // Falls back to the user id when the contact's display name is null or empty.
        holder.tv_name.setText(TextUtils.isEmpty(contact.getShowName()) ? contact.getUserId() : contact.getShowName());
        holder.tv_content.setText(conversation.getLatestContent());
        // message time is in seconds
        holder.tv_time.setText(conversation.getLatestTime() == 0 ? "" : DateUtils.getDateToString(conversation.getLatestTime() * 1000L));
        setUnread(holder.tv_unread, conversation.getUnreadCount());
        // A new listener is created on each bind and captures this row's conversation.
        // onItemClickLitener is read at click time, so a listener set after binding still takes
        // effect.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(conversation);
                }
            }
        });
    }

    /**
     * The text is always set, but the badge is hidden for zero or negative counts. A holder reused
     * from a row that had unread messages therefore loses its badge.
     */
    private void setUnread(TextView tv, int count) {
        tv.setText("" + count);
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The extra one is the summary row, so an empty conversation list still shows one row.
        return conversations.size() + 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        TextView tv_unread;
        RelativeLayout rl_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            tv_content = ButterKnife.findById(itemView, R.id.tv_content);
            tv_time = ButterKnife.findById(itemView, R.id.tv_time);
            tv_unread = ButterKnife.findById(itemView, R.id.tv_unread);
            rl_item = ButterKnife.findById(itemView, R.id.rl_item);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(YWConversation ywConversation);
    }
}
