/*
 * RecyclerView adapter that shows a list of Address entries, one item_address_poi row each. The
 * bind writes the title, falling back to the road name when the title is empty, then the detail
 * address. A check view is shown only for the selected entry. INVISIBLE keeps its space, so rows
 * stay aligned. The single click listener is attached to each row as the row is bound, so the
 * listener has to work out which row was tapped from the view it receives.
 */
package com.drabevik.tongxue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;

import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter {
    List<Address> addressList;
    View.OnClickListener mOnClickListener;

    public PoiAdapter(List<Address> data) {
        // The list is kept by reference, so later edits to it show after the adapter is notified.
        addressList = data;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_poi, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Rows bound before setOnClickListener is called get no listener until they are bound
        // again.
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(mOnClickListener);
        }

        Address address = addressList.get(position);
        MyViewHolder vh = (MyViewHolder) holder;

        if (TextUtils.isEmpty(address.getTitle())) {
            vh.tvTypeName.setText(address.getRoadname());
        } else {
            vh.tvTypeName.setText(address.getTitle());
        }
        vh.tvDist.setText(address.getDetailAddress());
        if (address.isSelected()) {
            vh.tvYes.setVisibility(View.VISIBLE);
        } else {
            vh.tvYes.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvDist)
        TextView tvDist;
        @Bind(R.id.tvYes)
        View tvYes;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
