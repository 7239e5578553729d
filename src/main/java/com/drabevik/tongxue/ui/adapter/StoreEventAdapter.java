/*
 * Shows a list of EventCat items as cards in a RecyclerView, each inflated from item_home_event.
 * onCreateViewHolder builds a MyViewHodler that looks up its views once. onBindViewHolder fills
 * those views from the item at that position: cover image, title, price with an optional
 * struck-through original price, address and age range. change swaps in a new list and redraws
 * every row, and a listener set through setOnItemClickLitener receives the tapped item.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of store event list
 */

public class StoreEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the bound EventCat when a row is tapped; it is read at bind time, so it must be set
     * before rows are bound for those rows to get a click handler.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Backing list; getItemCount and onBindViewHolder both read it, and change replaces it.
     */
    List<EventCat> eventCats;
    Context context;

    LayoutInflater mLayoutInflater;

    public StoreEventAdapter(Context context, List<EventCat> eventCats) {
        this.eventCats = eventCats;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, so RecyclerView adds the view
        // itself while the parent's layout params still apply.
        return new MyViewHodler(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_event, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHodler) {
            MyViewHodler holder1 = (MyViewHodler) holder;
            // Positions past the end of the list are not bound, and their views are left as they
            // were.
            if (position < eventCats.size()) {

                // Every bind makes the four text views visible again, so a recycled holder always
                // shows them whatever row it held before.
                holder1.tvCourseName.setVisibility(View.VISIBLE);
                holder1.tvAgeGroupName.setVisibility(View.VISIBLE);
                holder1.tvAppointCount.setVisibility(View.VISIBLE);
                holder1.tvCoursePrice.setVisibility(View.VISIBLE);

                final EventCat item = this.eventCats.get(position);
                if (!TextUtils.isEmpty(item.getCoverUrl())) {
                    // Builds the cover URL by appending a suffix made from the pixel equivalents
                    // of 175dp and 280dp, then lets the image loader singleton fetch it
                    // asynchronously with the store-list display options.
                    ImageLoader.getInstance().displayImage(item.getCoverUrl()
                        + "@" + UIUtils.convertDpToPixel(175f, this.context) + "h_"
                        + UIUtils.convertDpToPixel(280f, this.context) + "w_1e_1c", holder1.ivCourseHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                } else {
                    // Without a cover URL a local placeholder is set, which also replaces any
                    // image left over from a recycled row.
                    holder1.ivCourseHeader.setImageResource(R.mipmap.ic_store_place_holder);
                }

                if (!TextUtils.isEmpty(item.getTitle())) {
                    holder1.tvCourseName.setText(item.getTitle());
                } else {
                    // Cleared explicitly so a recycled holder does not keep the previous row's
                    // title.
                    holder1.tvCourseName.setText("");
                }

                if (!TextUtils.isEmpty(item.getPrice())) {
                    // The current price gets a yuan sign, so a price of "99" shows as ￥99.
                    holder1.tvCoursePrice.setText("￥" + item.getPrice());
                    if (!TextUtils.isEmpty(item.getOriginalPrice())) {
                        holder1.tv_storePrice.setVisibility(View.VISIBLE);
                        holder1.tv_storePrice.setText("￥" + item.getOriginalPrice());
                        // The original price is drawn with a strike-through, and it only appears
                        // when a current price exists as well.
                        holder1.tv_storePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        holder1.tv_storePrice.setVisibility(View.GONE);
                    }

                } else {
                    // With no price the row shows a fixed free label and hides the original price.
                    holder1.tvCoursePrice.setText("免费");
                    holder1.tv_storePrice.setVisibility(View.GONE);
                }

                // getEventLocation() must be non-null here; its address is shown after a " · "
                // separator.
                if (!TextUtils.isEmpty(item.getEventLocation().getAddress())) {
                    holder1.tvAppointCount.setText(" · " + item.getEventLocation().getAddress());
                } else {
                    holder1.tvAppointCount.setText("");
                }

                if (TextUtils.isEmpty(item.getAgeStart() + "") || TextUtils.isEmpty(item.getAgeEnd() + "")) {
                    holder1.tvAgeGroupName.setText("");
                } else {
                    // Shows the range as start-end followed by a years suffix; for example ages 3
                    // and 6 give "3-6岁".
                    holder1.tvAgeGroupName.setText(item.getAgeStart() + "-" + item.getAgeEnd() + "岁");
                }

                if (onItemClickLitener != null) {
                    // The listener captures this bind's final item, so a tap reports the item last
                    // bound to the row.
                    holder1.ll_home_event.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickLitener.onItemClick(item);
                        }
                    });
                }
            }
        }
    }

    /**
     * Empties the list held so far, which is the caller's own list when it came from the
     * constructor. It then keeps a private ArrayList copy of the new items and redraws all rows.
     */
    public void change(List<EventCat> eventCats) {
        this.eventCats.clear();
        this.eventCats = new ArrayList<>();
        this.eventCats.addAll(eventCats);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return eventCats.size();
    }


    /**
     * Holds the row's views, looked up by id once in the constructor so binding does not search
     * the view tree again.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {

        ImageView ivCourseHeader;
        TextView tvCourseName;
        TextView tvAgeGroupName;
        TextView tvAppointCount;
        TextView tvCoursePrice;
        LinearLayout ll_home_event;
        TextView tv_storePrice;

        public MyViewHodler(View itemView) {
            super(itemView);
            ivCourseHeader = ButterKnife.findById(itemView, R.id.ivCourseHeader);
            ll_home_event = ButterKnife.findById(itemView, R.id.ll_home_event);
            tvCourseName = ButterKnife.findById(itemView, R.id.tvCourseName);
            tvAgeGroupName = ButterKnife.findById(itemView, R.id.tvAgeGroupName);
            tvAppointCount = ButterKnife.findById(itemView, R.id.tvAppointCount);
            tvCoursePrice = ButterKnife.findById(itemView, R.id.tvCoursePrice);
            tv_storePrice = ButterKnife.findById(itemView, R.id.tv_storePrice);
        }
    }


    /**
     * Callback for taps on a whole row, carrying the EventCat bound to it.
     */
    public interface OnItemClickLitener {
        void onItemClick(EventCat item);
    }
}
