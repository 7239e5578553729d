/*
 * Lists custom IM messages as cards, one row for each YWMessage. Binding parses each message's
 * content as JSON, reads its "customize" member and turns that into a Customize with Gson. It then
 * shows the title, brief and cover image along with the message time. A tap on the row passes the
 * message to the optional item listener.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.mobileim.conversation.YWMessage;
import com.google.gson.Gson;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Customize;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelfUiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Messages in display order; it must be non-null, since getItemCount reads its size.
     */
    List<YWMessage> messages;
    Context context;
    /**
     * Scratch slot overwritten on every bind and read only within that same bind; it carries no
     * state between rows.
     */
    private Customize customize;
    LayoutInflater mLayoutInflater;

    /**
     * Swaps the list without notifying the RecyclerView; call a notify method afterwards.
     */
    public void setMessages(List<YWMessage> messages) {
        this.messages = messages;
    }

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public SelfUiAdapter(Context context, List<YWMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_custom_msg_layout_without_head, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            final YWMessage message = messages.get(position);
            try {
                // The content must be a JSON object whose "customize" member holds another JSON
                // document for Gson. A JSONException from this step, such as content that is not
                // an object or a missing key, sets customize to null.
                String gsonStr = new JSONObject(message.getContent()).getString("customize");
                Gson gson = new Gson();
                customize = gson.fromJson(gsonStr, Customize.class);
            } catch (JSONException e) {
                e.printStackTrace();
                customize = null;
            }
            if (customize != null) {
                holder1.msgText.setText(customize.getTitle());
                holder1.msgContent.setText(customize.getBrief());
                ImageLoader.getInstance().displayImage(customize.getCoverUrl(), holder1.iv_msg, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            } else {
                holder1.msgText.setText("");
                holder1.msgContent.setText("");
                ImageLoader.getInstance().displayImage(null, holder1.iv_msg, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            }
            // message time is in seconds
            holder1.msg_time.setText(DateUtils.getDateToString(message.getTime() * 1000L));
            // The listener is read when the row is tapped, not when it is bound, so a listener set
            // after binding still receives taps.
            holder1.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickLitener != null) {
                        onItemClickLitener.onItemClick(message);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Holds the card's title, brief, cover, time and the clickable root layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView msgText;
        TextView msgContent;
        ImageView iv_msg;
        TextView msg_time;
        RelativeLayout rl_item;

        public MyViewHolder(View itemView) {
            super(itemView);
            msgText = ButterKnife.findById(itemView, R.id.msgText);
            msgContent = ButterKnife.findById(itemView, R.id.msgContent);
            iv_msg = ButterKnife.findById(itemView, R.id.iv_msg);
            msg_time = ButterKnife.findById(itemView, R.id.msg_time);
            rl_item = ButterKnife.findById(itemView, R.id.rl_item);
        }
    }

    /**
     * Receives the tapped message itself rather than its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(YWMessage message);
    }
}
