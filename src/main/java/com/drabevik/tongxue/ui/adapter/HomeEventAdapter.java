/*
 * Shows home page events in a RecyclerView, followed by one trailing tile, the same way the course
 * adapter does. getItemCount adds one to the event count. onBindViewHolder fills an event for the
 * positions inside the list and turns the last position into a fixed image tile. Texts there are
 * made INVISIBLE, so each data bind makes them VISIBLE again. Clicks on ll_home_event go to an
 * optional listener with the HomeEvent, or with null for the trailing tile.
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
import com.drabevik.tongxue.model.entity.HomeEvent;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater mLayoutInflater;
    /**
     * The constructor stores the caller's list by reference. change swaps in a copy.
     */
    List<HomeEvent> events;

    Context context;

    public HomeEventAdapter(Context context, List<HomeEvent> events) {
        this.events = events;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Read at bind time, so only rows bound after it is set get a click handler.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same item_home_event layout. The trailing tile differs only in
        // what onBindViewHolder sets.
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHodler) {
            MyViewHodler hodler = (MyViewHodler) holder;


            // Positions below events.size() are events. The last position is the trailing tile.
            if (position < events.size()) {
                // Undoes the INVISIBLE state left by the trailing tile on a recycled holder.
                hodler.tvCourseName.setVisibility(View.VISIBLE);
                hodler.tvAgeGroupName.setVisibility(View.VISIBLE);
                hodler.tvAppointCount.setVisibility(View.VISIBLE);
                hodler.tvCoursePrice.setVisibility(View.VISIBLE);
                // Removes the trailing tile's background image. 0 clears the background.
                hodler.ivCourseHeader.setBackgroundResource(0);
                final HomeEvent event = events.get(position);
                if (!TextUtils.isEmpty(event.getCoverUrl())) {
                    // The URL suffix is built from the pixel values of 134 dp for height and 214
                    // dp for width, then "w_1e_1c".
                    ImageLoader.getInstance().displayImage(
                            event.getCoverUrl() + "@" + UIUtils.convertDpToPixel(134.0F, context) + "h_" + UIUtils.convertDpToPixel(214.0F, context) + "w_1e_1c",
                            hodler.ivCourseHeader,
                            ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                }else {
                    // With no cover URL, a placeholder image is set directly, so the image from a
                    // recycled row does not remain.
                    hodler.ivCourseHeader.setImageResource(R.mipmap.ic_store_place_holder);
                }


                if (!TextUtils.isEmpty(event.getTitle())) {
                    hodler.tvCourseName.setText(event.getTitle());
                }else {
                    hodler.tvCourseName.setText("");
                }

                // A non-empty price shows "￥" plus the price, and the original price is struck
                // through when present. setFlags replaces the paint's whole flag set.
                if (!TextUtils.isEmpty(event.getPrice())) {
                    hodler.tvCoursePrice.setText("￥" + event.getPrice());
                    if (!TextUtils.isEmpty(event.getOriginalPrice())) {
                        hodler.tv_storePrice.setVisibility(View.VISIBLE);
                        hodler.tv_storePrice.setText("￥" + event.getOriginalPrice());
                        hodler.tv_storePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        hodler.tv_storePrice.setVisibility(View.GONE);
                    }


                } else {
                    // An empty or null price shows the free label and hides the original price.
                    hodler.tvCoursePrice.setText("免费");
                    hodler.tv_storePrice.setVisibility(View.GONE);


                }

                // The location follows a " · " separator, for example " · 朝阳".
                if (!TextUtils.isEmpty(event.getLocation())) {
                    hodler.tvAppointCount.setText(" · " + event.getLocation());
                }else {
                    hodler.tvAppointCount.setText("");
                }

                // Both ends are needed, so a start of "3" and an end of "6" give "3-6岁". If either
                // is empty, the age text is blank.
                if (!TextUtils.isEmpty(event.getAgeStart()) && !TextUtils.isEmpty(event.getAgeEnd())) {
                    hodler.tvAgeGroupName.setText((event.getAgeStart()+"-")+
                            (event.getAgeEnd())+"岁");
                } else {
                    hodler.tvAgeGroupName.setText("");

                }

                // The listener gets the HomeEvent captured for this position.
                if (onItemClickLitener != null) {
                    hodler.ll_home_event.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickLitener.onItemClick(event);
                        }
                    });
                }

            } else {
                // The trailing tile shows fixed drawables in place of a cover.
                hodler.ivCourseHeader.setBackgroundResource(R.drawable.img_home_last_event);
                hodler.ivCourseHeader.setImageResource(R.drawable.bgd_home_event);
                // INVISIBLE keeps the texts' space in the layout, so the tile keeps the same
                // height as the event tiles. Only the original price is set to GONE.
                hodler.tvCourseName.setVisibility(View.INVISIBLE);
                hodler.tvAgeGroupName.setVisibility(View.INVISIBLE);
                hodler.tvAppointCount.setVisibility(View.INVISIBLE);
                hodler.tvCoursePrice.setVisibility(View.INVISIBLE);
                hodler.tv_storePrice.setVisibility(View.GONE);

                if (onItemClickLitener != null) {
                    hodler.ll_home_event.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // null marks a tap on the trailing tile, not on an event.
                            onItemClickLitener.onItemClick(null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Copies the argument into a new list, then clears the held list. Passing the list already
     * held keeps its events.
     */
    public void change(List<HomeEvent> events) {
        List<HomeEvent> copy = new ArrayList<>();
        copy.addAll(events);
        this.events.clear();
        this.events = copy;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra position for the trailing tile, so an empty list still shows one item.
        return events.size() + 1;
    }

    public interface OnItemClickLitener {
        void onItemClick(HomeEvent item);
    }

    /**
     * Finds its views by id in the item view once, so binding does not search the layout again.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        ImageView ivCourseHeader;
        LinearLayout ll_home_event;
        TextView tvCourseName;
        TextView tvCoursePrice;
        TextView tvAgeGroupName;
        TextView tvAppointCount;
        TextView tv_storePrice;
        public MyViewHodler(View itemView) {
            super(itemView);
            ivCourseHeader = (ImageView) ButterKnife.findById(itemView, R.id.ivCourseHeader);
            ll_home_event = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_home_event);
            tvCourseName = (TextView) ButterKnife.findById(itemView, R.id.tvCourseName);
            tvAgeGroupName = (TextView) ButterKnife.findById(itemView, R.id.tvAgeGroupName);
            tvAppointCount = (TextView) ButterKnife.findById(itemView, R.id.tvAppointCount);
            tvCoursePrice = (TextView) ButterKnife.findById(itemView, R.id.tvCoursePrice);
            tv_storePrice = (TextView) ButterKnife.findById(itemView, R.id.tv_storePrice);
        }
    }

}
