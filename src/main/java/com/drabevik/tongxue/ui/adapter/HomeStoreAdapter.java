/*
 * Feeds a RecyclerView with store categories, each shown as an icon and a name. onCreateViewHolder
 * inflates item_home_store, and the holder looks up both child views once. onBindViewHolder fills
 * them from the StoreCat at that position and attaches click handlers. Tapping either the icon or
 * the name reports the same StoreCat to the listener set through setOnItemClickLitener. Because
 * that field is read inside each click, the listener can be set before or after rows are bound.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.StoreCat;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;

import java.util.List;

public class HomeStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<StoreCat> storeCats;
    LayoutInflater mLayoutInflater;
    private OnItemClickLitener onItemClickLitener;

    /**
     * Keeps the caller's list itself, so changes made to it by the caller show up once the adapter
     * is notified.
     */
    public HomeStoreAdapter(Context context, List<StoreCat> storeCats) {
        this.storeCats = storeCats;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置回调接口
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Receives the StoreCat of the tapped row.
     */
    public interface OnItemClickLitener {
        void onItemClick(StoreCat storeCat);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it later.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_home_store, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns MyViewHodler, so this check passes for every holder
        // this adapter creates.
        if (holder instanceof MyViewHodler) {
            MyViewHodler hodler1 = (MyViewHodler) holder;
            final StoreCat storeCat = storeCats.get(position);
            // An empty icon shows the placeholder, which also replaces any image left in a
            // recycled holder.
            if (!TextUtils.isEmpty(storeCat.getIcon())) {
                ImageLoader.getInstance().displayImage(storeCat.getIcon(), hodler1.img_home_store,
                        ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            } else {
                hodler1.img_home_store.setImageResource(R.mipmap.ic_store_place_holder);
            }

            if (!TextUtils.isEmpty(storeCat.getCatname())) {
                hodler1.tv_home_store_title.setText(storeCat.getCatname());
            } else {
                // Setting an empty string stops a recycled row from showing the previous
                // category's name.
                hodler1.tv_home_store_title.setText("");
            }

            // New listeners are attached on every bind, capturing this bind's storeCat, so a
            // recycled holder reports the item it now shows. A tap before any listener is set only
            // logs.
            hodler1.tv_home_store_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the bound position on each tap.
                    LogUtils.e("position:" + position);
                    if (onItemClickLitener != null) {
                        onItemClickLitener.onItemClick(storeCat);
                    }
                }
            });

            hodler1.img_home_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.e("position:" + position);
                    if (onItemClickLitener != null) {
                        onItemClickLitener.onItemClick(storeCat);
                    }

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the caller's list, so items added to it appear only after
        // the adapter is notified.
        return storeCats.size();
    }


    /**
     * Finds the icon and title views once per holder through ButterKnife.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        ImageView img_home_store;
        TextView tv_home_store_title;

        public MyViewHodler(View itemView) {
            super(itemView);
            img_home_store = (ImageView) ButterKnife.findById(itemView, R.id.img_home_store);
            tv_home_store_title = (TextView) ButterKnife.findById(itemView, R.id.tv_home_store_title);

        }
    }


}
