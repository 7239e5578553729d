/*
 * Shows Coupon items as item_coupon rows with an icon, a title and a subheading. Tapping a row
 * opens CouponWebActivity for that coupon. Binding reads the coupon at the given position and
 * installs a click listener on the whole row.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.store.CouponWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.NavUtils;

import java.util.List;

public class CouponAdapter extends BaseAdapter<CouponAdapter.MyViewHolder, List<Coupon>> {

    public CouponAdapter(List<Coupon> dataList) {
        super(dataList);
    }

    public static class MyViewHolder extends BaseViewHolder {
        ImageView ivCoupon;
        TextView tvName;
        TextView tvDesc;


        public MyViewHolder(View itemView) {
            super(itemView);

            ivCoupon = ButterKnife.findById(itemView, R.id.ivCoupon);
            tvName = ButterKnife.findById(itemView, R.id.tvName);
            tvDesc = ButterKnife.findById(itemView, R.id.tvDesc);
        }
    }

    @Override
    public MyViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(final MyViewHolder holder, int position) {
        final Coupon coupon = getDataList().get(position);

        // The icon is loaded without display options, unlike the other images in these adapters,
        // so the loader's default options apply.
        ImageLoader.getInstance().displayImage(coupon.getIcon(), holder.ivCoupon);
        holder.tvName.setText(coupon.getTitle());
        holder.tvDesc.setText(coupon.getSubheading());

        // A new listener is set on every bind and replaces the one left from the row's previous
        // coupon. coupon and holder are final so that the listener can capture them.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.getItemView().getContext(), CouponWebActivity.class);
                // The whole Coupon is passed as the "coupon" extra, so Coupon must be Serializable
                // or Parcelable for putExtra to accept it.
                intent.putExtra("coupon", coupon);
                NavUtils.toActivity(holder.getItemView().getContext(), intent);
            }
        });
    }
}
