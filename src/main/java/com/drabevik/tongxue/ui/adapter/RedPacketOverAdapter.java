/*
 * Shows expired red packets with the item_overtime_redpacket layout, one row for each Redpacket in
 * dataList. Binding fills the same fields in the same way as the active red packet list: title,
 * notice with a "无限制" fallback, ratio as a percentage, validity text, end time and balance. change
 * replaces the whole list and redraws.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Redpacket;
import com.drabevik.tongxue.ui.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RedPacketOverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for the rows; it must be non-null because getItemCount reads its size.
     */
    List<Redpacket> dataList;
    Context context;
    LayoutInflater mLayoutInflater;

    public RedPacketOverAdapter(Context context, List<Redpacket> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is not consulted.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overtime_redpacket, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // onCreateViewHolder only returns MyViewHodler, so this check only guards the cast.
        if (holder1 instanceof MyViewHodler) {
            MyViewHodler holder = (MyViewHodler) holder1;
            Redpacket redpacket = dataList.get(position);
            if (!TextUtils.isEmpty(redpacket.getTitle())) {
                holder.tvTitle.setText(redpacket.getTitle());
            }
            if (!TextUtils.isEmpty(redpacket.getNotice())) {
                holder.tvuseway.setText(redpacket.getNotice());
            } else {
                holder.tvuseway.setText("无限制");
            }
            // The ratio is shifted two decimal places and truncated: a ratio of 0.5 becomes 50, so
            // the row reads "…价格的50%".
            if (!TextUtils.isEmpty("" + redpacket.getRatio())) {
                holder.tvuseabout.setText("App下单使用，最多抵扣课程价格的" + new BigDecimal(String.valueOf(redpacket.getRatio())).movePointRight(2).intValue() + "%");
            }

            if (!TextUtils.isEmpty(redpacket.getValidDesc())) {
                holder.tv_redpacket_time_reciprocal.setText(redpacket.getValidDesc());
            }
            if (!TextUtils.isEmpty(redpacket.getEndTime())) {
                holder.tv_redpacket_time.setText("有效期至: " + redpacket.getEndTime());
            }

            // The balance is printed in its plain string form with no currency formatting.
            if (!TextUtils.isEmpty("" + redpacket.getBalance())) {
                holder.tv_redpacket_money.setText("" + redpacket.getBalance());
            }

        }
    }

    /**
     * Empties the current list object first, which also empties a list the caller passed to the
     * constructor. It then holds a new copy of newList, and notifyDataSetChanged redraws all rows.
     */
    public void change(List<Redpacket> newList) {

        dataList.clear();
        dataList = new ArrayList<>();
        dataList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Extends BaseViewHolder rather than RecyclerView.ViewHolder; the six text views are found
     * once at inflation.
     */
    public static class MyViewHodler extends BaseViewHolder {
        TextView tvTitle, tvuseway, tvuseabout, tv_redpacket_money, tv_redpacket_time_reciprocal, tv_redpacket_time;

        public MyViewHodler(View itemView) {
            super(itemView);
            tvTitle = ButterKnife.findById(itemView, R.id.tvTitle);
            tvuseway = ButterKnife.findById(itemView, R.id.tvuseway);
            tvuseabout = ButterKnife.findById(itemView, R.id.tvuseabout);
            tv_redpacket_money = ButterKnife.findById(itemView, R.id.tv_redpacket_money);
            tv_redpacket_time_reciprocal = ButterKnife.findById(itemView, R.id.tv_redpacket_time_reciprocal);
            tv_redpacket_time = ButterKnife.findById(itemView, R.id.tv_redpacket_time);

        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
