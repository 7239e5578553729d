/*
 * Binds search hits into the same item_store row layout used for store lists, reading each hit's
 * string fields instead of a Store entity. The rating string is parsed to a float, and the
 * distance comes from the first extinfo value. Category names are split on tabs into tags, and the
 * VIP badge shows for level "3".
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
import com.drabevik.tongxue.model.store.StoreSearchResponse;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.List;

/**
 * 门店搜索结果（开放搜索的字段）
 */
public class StoreSearchAdapter extends LoadMoreAdapter<StoreSearchAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<StoreSearchResponse.Result.Item>> {

    public StoreSearchAdapter(List<StoreSearchResponse.Result.Item> dataList) {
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
        View ivVip;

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
        }
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        StoreSearchResponse.Result.Item item = getDataList().get(position);
        StoreSearchResponse.Result.Item.Field field = item.getFields();
        ImageLoader.getInstance().displayImage(field.getCover_url(), holder.ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvStoreName.setText(field.getStore_name());
        // A null or non-numeric rating such as "" makes parseFloat throw, and the stars fall back
        // to 0.
        try {
            holder.rbStore.setRating(Float.parseFloat(field.getTotal_rating()));
        } catch (Exception e) {
            holder.rbStore.setRating(0);
        }
        holder.tvAgeGroupName.setText(field.getAgegroups());
        holder.tvDistrictName.setText(field.getDistrict_name());
        // 距离（公里）在 extinfo 的第一项
        List<Double> extinfo = item.getVariableValue() == null ? null : item.getVariableValue().getExtinfo();
        // The Double is turned into its string form before formatDistance, for example 1.5 becomes
        // "1.5".
        holder.tvDistance.setText(extinfo == null || extinfo.isEmpty() ? "" : UIUtils.formatDistance("" + extinfo.get(0)));
        holder.flCategory.removeAllViews();
        // A null or empty catnames leaves the tag area cleared. Empty pieces between consecutive
        // tabs are skipped.
        if (!TextUtils.isEmpty(field.getCatnames())) {
            for (String cat : field.getCatnames().split("\t")) {
                if (!TextUtils.isEmpty(cat)) {
                    TextView tvCategory = (TextView) LayoutInflater.from(holder.getItemView().getContext())
                            .inflate(R.layout.view_stote_category, holder.flCategory, false);
                    tvCategory.setText(cat);
                    holder.flCategory.addView(tvCategory);
                }
            }
        }
        // The constant is placed first, so a null level hides the badge instead of throwing.
        holder.ivVip.setVisibility("3".equals(field.getLevel()) ? View.VISIBLE : View.GONE);
    }
}
