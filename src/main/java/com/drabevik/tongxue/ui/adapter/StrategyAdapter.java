/*
 * Binds Strategy items into a LoadMoreAdapter list showing the cover image, title, brief and like
 * count. The like count is shown selected when the strategy is collected. The cover uses the same
 * display options as the store list.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Strategy;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 攻略列表：封面、标题、简介，喜欢数（已收藏时选中）
 */
public class StrategyAdapter extends LoadMoreAdapter<StrategyAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Strategy>> {

    public StrategyAdapter(List<Strategy> dataList) {
        super(dataList);
    }

    public static class MyViewHodler extends BaseViewHolder {
        public ImageView ivStrategyHeader;
        public TextView tvStrategyName;
        public TextView tvStrategyBrief;
        public TextView tvLikeCount;

        public MyViewHodler(View itemView) {
            super(itemView);
            ivStrategyHeader = ButterKnife.findById(itemView, R.id.ivStrategyHeader);
            tvStrategyName = ButterKnife.findById(itemView, R.id.tvStrategyName);
            tvStrategyBrief = ButterKnife.findById(itemView, R.id.tvStrategyBrief);
            tvLikeCount = ButterKnife.findById(itemView, R.id.tvLikeCount);
        }
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strategy, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        Strategy strategy = getDataList().get(position);
        ImageLoader.getInstance().displayImage(strategy.getHeadimg(), holder.ivStrategyHeader,
                ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvStrategyName.setText(strategy.getTitle());
        holder.tvStrategyBrief.setText(strategy.getBrief());
        // Concatenating with "" makes the count a string. TextView.setText given a bare int would
        // instead look it up as a string resource id.
        holder.tvLikeCount.setText("" + strategy.getLikeCount());
        // The selected state is set on every bind, for uncollected items too, so a recycled row
        // never keeps another strategy's collected look.
        holder.tvLikeCount.setSelected(strategy.isCollect());
    }
}
