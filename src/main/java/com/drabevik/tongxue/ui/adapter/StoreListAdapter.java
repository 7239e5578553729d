/*
 * Binds Store entities into a LoadMoreAdapter for store lists. Each row shows the cover, name,
 * rating, age groups, district and distance, plus one category tag for each non-empty category
 * name. A VIP badge shows for level "3", and three coupon markers are toggled from the
 * comma-separated couponcats string.
 */
package com.drabevik.tongxue.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 门店列表（机构列表、我收藏的机构）
 */
public class StoreListAdapter extends LoadMoreAdapter<StoreListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Store>> {

    public StoreListAdapter(List<Store> dataList) {
        super(dataList);
    }

    public static class MyViewHodler extends BaseViewHolder {
        ImageView ivStoreHeader;
        TextView tvStoreName;
        RatingBar rbStore;
        TextView tvAgeGroupName;
        TextView tvDistrictName;
        TextView tvDistance;
        FlowLayout flCategory;
        View ivVip, tvLi, tvHui, tvFan;

        public MyViewHodler(View itemView) {
            super(itemView);
            ivStoreHeader = ButterKnife.findById(itemView, R.id.ivStoreHeader);
            tvStoreName = ButterKnife.findById(itemView, R.id.tvStoreName);
            rbStore = ButterKnife.findById(itemView, R.id.rbStore);
            tvAgeGroupName = ButterKnife.findById(itemView, R.id.tvAgeGroupName);
            tvDistrictName = ButterKnife.findById(itemView, R.id.tvDistrictName);
            tvDistance = ButterKnife.findById(itemView, R.id.tvDistance);
            flCategory = ButterKnife.findById(itemView, R.id.flCategory);
            ivVip = ButterKnife.findById(itemView, R.id.ivVip);
            tvLi = ButterKnife.findById(itemView, R.id.tvLi);
            tvHui = ButterKnife.findById(itemView, R.id.tvHui);
            tvFan = ButterKnife.findById(itemView, R.id.tvFan);
        }
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        Store store = getDataList().get(position);
        ImageLoader.getInstance().displayImage(store.getCoverUrl(), holder.ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvStoreName.setText(store.getStoreName());
        holder.rbStore.setRating(store.getTotalRating());
        holder.tvAgeGroupName.setText(store.getAgeGroupNames());
        holder.tvDistrictName.setText(store.getDistrictName());
        holder.tvDistance.setText(store.getDist());

        // Category tags are rebuilt on each bind. Clearing them first keeps a recycled row from
        // showing the previous store's tags.
        holder.flCategory.removeAllViews();
        for (String cat : store.splitCatnames()) {
            if (!TextUtils.isEmpty(cat)) {
                // Inflating with the FlowLayout as parent but attachToRoot false gives the tag the
                // layout params of its XML. The tag is then added by hand below.
                TextView tvCategory = (TextView) LayoutInflater.from(holder.getItemView().getContext())
                        .inflate(R.layout.view_stote_category, holder.flCategory, false);
                tvCategory.setText(cat);
                holder.flCategory.addView(tvCategory);
            }
        }
        // The constant is placed first so a null level hides the badge instead of throwing. Any
        // value other than "3" also hides it.
        holder.ivVip.setVisibility("3".equals(store.getLevel()) ? View.VISIBLE : View.GONE);
        // 优惠类型：1-3 礼，4 惠，5 返
        String couponcats = "," + (store.getCouponcats() == null ? "" : store.getCouponcats()) + ",";
        // String.matches must match the whole string, which is why the pattern starts and ends
        // with .*.
        holder.tvLi.setVisibility(couponcats.matches(".*,[123],.*") ? View.VISIBLE : View.GONE);
        holder.tvHui.setVisibility(couponcats.contains(",4,") ? View.VISIBLE : View.GONE);
        holder.tvFan.setVisibility(couponcats.contains(",5,") ? View.VISIBLE : View.GONE);
    }
}
