/*
 * Shows CallLog entries as item_call_log rows, each with the store name, a cover image loaded with
 * the user display options, a call status line and a formatted call date. The holder looks up its
 * four views once when the row is created. Binding reads the entry at the given position from the
 * base adapter's data list.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.CallLog;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;

import java.util.List;

public class CallLogListAdapter extends BaseAdapter<CallLogListAdapter.MyViewHolder, List<CallLog>> {

    public CallLogListAdapter(List<CallLog> dataList) {
        super(dataList);
    }


    public static class MyViewHolder extends BaseViewHolder {

        ImageView ivHeader;

        TextView tvName;
        TextView tvStatus;
        TextView tvTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivHeader = ButterKnife.findById(itemView, R.id.ivHeader);
            tvName = ButterKnife.findById(itemView, R.id.tvName);
            tvStatus = ButterKnife.findById(itemView, R.id.tvStatus);
            tvTime = ButterKnife.findById(itemView, R.id.tvTime);
        }
    }

    @Override
    public MyViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallLogListAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call_log, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(CallLogListAdapter.MyViewHolder holder, int position) {
        CallLog callLog = getDataList().get(position);

        holder.tvName.setText(callLog.getStoreName());
        ImageLoader.getInstance().displayImage(callLog.getCoverUrl(),
                holder.ivHeader, ImageDisplayOptUtils.getUserDisplayOpt());
        // A positive duration is treated as a connected call and shown in gray as
        // DateUtils.formatTime(duration). Zero or a negative value shows "[未接通]" in red instead.
        // Both branches set the color, so a recycled row never keeps the other state's color.
        if (callLog.getDuration() > 0) {
            holder.tvStatus.setTextColor(holder.getItemView().getContext().getResources().getColor(R.color.gray_999999));
            holder.tvStatus.setText(DateUtils.formatTime(callLog.getDuration()));
        } else {
            holder.tvStatus.setTextColor(holder.getItemView().getContext().getResources().getColor(R.color.red_c96744));
            holder.tvStatus.setText("[未接通]");
        }
        // The creation time goes through formatCallDate, not the formatTime used for the duration
        // above.
        holder.tvTime.setText(DateUtils.formatCallDate(callLog.getCreatedAt()));

    }
}
