/*
 * Feeds a RecyclerView with HomeStrategys cards, each showing a header image, a tag, a title and a
 * frame that takes clicks. Binding sizes the image request from dp values converted to pixels for
 * the current screen. change swaps in a copy of a new list and refreshes. Clicks reach the
 * listener from setOnItemClickLitener only when it was already set at bind time, so it has to be
 * registered before rows are bound for every card to respond.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.HomeStrategys;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeStrategyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<HomeStrategys> strategies;
    LayoutInflater mLayoutInflater;
    private OnItemClickLitener onItemClickLitener;

    /**
     * 设置回调接口
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        // Rows already bound keep the click state from their last bind; the new listener reaches
        // them only when they are bound again.
        this.onItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(HomeStrategys strategy);
    }

    /**
     * Keeps the caller's list as given; the first call to change empties it.
     */
    public HomeStrategyAdapter(Context context, List<HomeStrategys> strategies) {
        this.strategies = strategies;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the row.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_strategy, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only returns MyViewHodler, so this check passes for every holder
        // created here.
        if (holder instanceof MyViewHodler) {
            MyViewHodler hodler1 = (MyViewHodler) holder;
            final HomeStrategys strategys = strategies.get(position);
            if (!TextUtils.isEmpty(strategys.getHeadimg())) {
                // The heights and widths of 134 dp and 214 dp are converted to pixels for this
                // device and written into the suffix, so the requested image size follows screen
                // density.
                ImageLoader.getInstance().displayImage(strategys.getHeadimg() + "@" + UIUtils.convertDpToPixel(134, context) + "h_" + UIUtils.convertDpToPixel(214, context) + "w_1e_1c", hodler1.img_bg,
                        ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            } else {
                // An empty header image shows the placeholder, which also clears the image a
                // recycled holder showed before.
                hodler1.img_bg.setImageResource(R.mipmap.ic_store_place_holder);
            }

            // An empty tag or title leaves the text from a previous bind on a recycled card.
            if (!TextUtils.isEmpty(strategys.getTagname())) {
                hodler1.tv_strategy_tag.setText(strategys.getTagname());
            }

            if (!TextUtils.isEmpty(strategys.getTitle())) {
                hodler1.tv_strategy_title.setText(strategys.getTitle());
            }

            // With no listener at bind time, no click listener is attached, and a recycled holder
            // keeps whatever listener an earlier bind gave it.
            if (onItemClickLitener != null) {
                hodler1.fl_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener gets the strategy captured in this bind, not the item at
                        // the holder's current position.
                        onItemClickLitener.onItemClick(strategys);
                    }
                });
            }


        }
    }

    /**
     * Copies the given items into a fresh ArrayList and empties the previous list, so later
     * changes to the argument do not reach the adapter. On the first call this leaves the list
     * passed to the constructor empty.
     */
    public void change(List<HomeStrategys> strategies) {
        List<HomeStrategys> copy = new ArrayList<>();
        // A null argument makes addAll throw before the old list is cleared or replaced.
        copy.addAll(strategies);
        this.strategies.clear();
        this.strategies = copy;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // After the first change call this counts the adapter's own copy, not the caller's list.
        return strategies.size();
    }


    /**
     * Looks up the image, tag, title and click frame once per holder through ButterKnife.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        ImageView img_bg;
        TextView tv_strategy_tag;
        TextView tv_strategy_title;
        FrameLayout fl_view;

        public MyViewHodler(View itemView) {
            super(itemView);
            img_bg = (ImageView) ButterKnife.findById(itemView, R.id.img_bg);
            tv_strategy_tag = (TextView) ButterKnife.findById(itemView, R.id.tv_strategy_tag);
            tv_strategy_title = (TextView) ButterKnife.findById(itemView, R.id.tv_strategy_title);
            fl_view = (FrameLayout) ButterKnife.findById(itemView, R.id.fl_view);
        }
    }


}
