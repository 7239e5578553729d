/*
 * Lists Order entries as voucher cards inflated from item_voucher. onBindViewHolder fills the
 * amount, name, consumption code and end time when they are present. It then picks the status
 * label, usage line and text colors from getTicketStatus. Tapping the card's rl_news layout
 * reports the Order to the listener set by setOnItemClickLitener, and change replaces the list and
 * redraws every row.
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

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Order;

import java.util.ArrayList;
import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the bound Order on a tap; it is only attached to rows bound while it is non-null.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    List<Order> dataList;
    Context context;

    LayoutInflater mLayoutInflater;

    public VoucherAdapter(Context context, List<Order> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the view while the parent's
        // layout params still apply.
        return new MyViewHodler(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHodler) {
            MyViewHodler hodler1 = (MyViewHodler) holder;
            // There is no bounds check, so position must be below dataList.size(); getItemCount
            // ensures this for the positions RecyclerView asks for.
            final Order ticket = this.dataList.get(position);

            // Each field is only written when it has a value, so a zero amount or empty text
            // leaves whatever the view already held.
            if (ticket.getAmount() != 0) {
                // Amount followed by a yuan unit; for example 50 shows as "50元".
                hodler1.tvTitle.setText(ticket.getAmount() + "元");
            }
            if (!TextUtils.isEmpty(ticket.getOrderName())) {
                hodler1.tv_quan_title.setText(ticket.getOrderName());
            }

            if (!TextUtils.isEmpty(ticket.getFormatTicketCode())) {
                // The code is shown after a consumption-code label.
                hodler1.tv_redpacket_money.setText("消费码："+ticket.getFormatTicketCode());
            }

            if (!TextUtils.isEmpty(ticket.getTicketEndTime())) {
                hodler1.tv_redpacket_time.setText("有效期至：" + ticket.getTicketEndTime());
            }

            // Status 1 is labelled unconsumed and puts the highlight color 0xFFEC292D on the
            // amount. Status 2 is labelled consumed and names the store, and status 3 is labelled
            // expired. Statuses 2 and 3 grey both the amount and the title with 0xFFB8B8B8, and
            // any other status leaves the label, usage line and colors unchanged.
            switch (ticket.getTicketStatus()) {
                case 1:
                    hodler1.tv_redpacket_time_reciprocal.setText("未消费");
                    hodler1.tv_voucher_userway.setText("使用详情以门店为准");
                    hodler1.tvTitle.setTextColor(0xFFEC292D);
                    hodler1.tv_quan_title.setTextColor(0xFF333333);
                    break;
                case 2:
                    hodler1.tv_redpacket_time_reciprocal.setText("已消费");
                    // The store line is only set when a store name exists.
                    if (!TextUtils.isEmpty(ticket.getStoreName())) {
                        hodler1.tv_voucher_userway.setText("使用门店：" + ticket.getStoreName());
                    }
                    hodler1.tvTitle.setTextColor(0xFFB8B8B8);
                    hodler1.tv_quan_title.setTextColor(0xFFB8B8B8);
                    break;
                case 3:
                    hodler1.tv_redpacket_time_reciprocal.setText("已过期");
                    hodler1.tv_voucher_userway.setText("使用详情以门店为准");
                    hodler1.tvTitle.setTextColor(0xFFB8B8B8);
                    hodler1.tv_quan_title.setTextColor(0xFFB8B8B8);
                    break;
            }
            if (onItemClickLitener != null) {
                hodler1.rl_news.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickLitener.onItemClick(ticket);
                    }
                });
            }

        }
    }

    /**
     * Empties the list held so far, which is the caller's list when it came from the constructor.
     * It then keeps its own ArrayList copy of the new data and redraws every row.
     */
    public void change(List<Order> data) {
        this.dataList.clear();
        this.dataList = new ArrayList<>();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the card's views, each looked up by id once when the holder is created.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tv_redpacket_time_reciprocal;
        TextView tv_quan_title;
        TextView tv_redpacket_money;
        TextView tv_redpacket_time;
        TextView tv_voucher_userway;
        RelativeLayout rl_news;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvTitle = ButterKnife.findById(itemView, R.id.tvTitle);
            tv_redpacket_time_reciprocal = ButterKnife.findById(itemView, R.id.tv_redpacket_time_reciprocal);
            tv_quan_title = ButterKnife.findById(itemView, R.id.tv_quan_title);
            tv_redpacket_money = ButterKnife.findById(itemView, R.id.tv_redpacket_money);
            tv_voucher_userway = ButterKnife.findById(itemView, R.id.tv_voucher_userway);
            tv_redpacket_time = ButterKnife.findById(itemView, R.id.tv_redpacket_time);
            rl_news = ButterKnife.findById(itemView, R.id.rl_news);
        }
    }

    /**
     * Callback for taps on a card, carrying the Order bound to it.
     */
    public interface OnItemClickLitener {
        void onItemClick(Order ticket);
    }
}
