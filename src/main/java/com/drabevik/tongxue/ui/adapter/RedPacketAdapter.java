/*
 * Shows a list of red packets, one item_redpacket row for each Redpacket in dataList.
 * onBindViewHolder copies the packet's title, usage notice, deduction ratio, validity text, end
 * time and balance into the row. change swaps in a new list and redraws every row.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order; getItemCount returns its size, so it must not be null.
     */
    List<Redpacket> dataList;
    Context context;

    LayoutInflater mLayoutInflater;

    public RedPacketAdapter(Context context, List<Redpacket> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpacket, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHodler) {
            MyViewHodler hodler1 = (MyViewHodler) holder;
            Redpacket redpacket = dataList.get(position);
            if (!TextUtils.isEmpty(redpacket.getTitle())) {
                hodler1.tvTitle.setText(redpacket.getTitle());
            }
            // An empty notice shows "无限制" instead.
            if (!TextUtils.isEmpty(redpacket.getNotice())) {
                hodler1.tvuseway.setText(redpacket.getNotice());
            } else {
                hodler1.tvuseway.setText("无限制");
            }
            // The ratio becomes a whole percentage by moving the decimal point two places right
            // and dropping the fraction: a ratio of 0.25 gives 25, and 0.335 gives 33.
            if (!TextUtils.isEmpty("" + redpacket.getRatio())) {
                hodler1.tvuseabout.setText("App下单使用，最多抵扣课程价格的" + new BigDecimal(String.valueOf(redpacket.getRatio())).movePointRight(2).intValue() + "%");
            }

            if (!TextUtils.isEmpty(redpacket.getValidDesc())) {
                hodler1.tv_redpacket_time_reciprocal.setText(redpacket.getValidDesc());
            }
            // The end time is shown after the "有效期至: " prefix exactly as the packet returns it.
            if (!TextUtils.isEmpty(redpacket.getEndTime())) {
                hodler1.tv_redpacket_time.setText("有效期至: " + redpacket.getEndTime());
            }

            if (!TextUtils.isEmpty("" + redpacket.getBalance())) {
                hodler1.tv_redpacket_money.setText("" + redpacket.getBalance());
            }

        }
    }

    /**
     * Clears the list held so far, which on the first call is the list passed to the constructor.
     * It then copies newList into a fresh ArrayList, so later edits to newList do not show until
     * change is called again. notifyDataSetChanged rebinds every row.
     */
    public void change(List<Redpacket> newList) {

        dataList.clear();
        dataList = new ArrayList<>();
        dataList.addAll(newList);
        notifyDataSetChanged();
    }

    /**
     * Holds the six text views of one red packet row, looked up when the row is inflated.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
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
