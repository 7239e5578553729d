/*
 * Shows event search results as list rows through a LoadMoreAdapter. Its data list holds
 * Eventfields entries, each giving a MyEvent through getFields and an optional VariableValue with
 * distances. onWrapCreateViewHolder inflates item_event and stores the parent's context.
 * onWrapBindViewHolder later reads the screen width from that context, sizes the cover image, and
 * fills the title, place, distance, price, category and age texts. MyViewHodler gets its views
 * through ButterKnife.bind, which uses the generated ViewBinder with the same ids.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.MyEvent;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.List;

public class EventNewListAdapter extends LoadMoreAdapter<EventNewListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<EventSearchResponse.EventResult.Eventfields>> {


    /**
     * Set only in onWrapCreateViewHolder. Binding relies on at least one holder having been
     * created first, because the screen width is read from this context.
     */
    private Context context;

    public EventNewListAdapter(List<EventSearchResponse.EventResult.Eventfields> events) {
        super(events);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        MyEvent event = getDataList().get(position).getFields();
        EventSearchResponse.EventResult.Eventfields.VariableValue variableValue = getDataList().get(position).getVariableValue();

        // Every bind hides the time row and shows the age row, so a recycled holder never keeps
        // other visibility.
        holder.ll_time.setVisibility(View.GONE);
        holder.ll_age.setVisibility(View.VISIBLE);
        int screenW = UIUtils.getDeviceWidth(context);

        // The image takes the full screen width, and its height is that width scaled by 47/75.
        // Integer division truncates before the multiply: a 1080 px screen gives 1080 / 75 = 14,
        // then 14 * 47 = 658 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenW, screenW / 75 * 47);
        holder.ivCourseHeader.setLayoutParams(params);
        ImageLoader.getInstance().displayImage(event.getCover_url(), holder.ivCourseHeader,
                ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvCourseName.setText(event.getTitle());
        holder.tvDistrictName.setText(event.getLocation_name());
        // Reset first, so a recycled row shows no stale distance when there is no VariableValue.
        holder.tvDistance.setText("");
        if (variableValue != null) {
            // Only the first extinfo value is shown, followed by "km". A null or empty list leaves
            // the distance text empty.
            List<Double> dists = variableValue.getExtinfo();
            if (dists != null && dists.size()>0){
                holder.tvDistance.setText(UIUtils.formatFloat(Float.parseFloat(""+String.valueOf(dists.get(0)))) + "km");
            }
        }
         // is_charge == 1 shows the price with a "￥" prefix when price_desc is non-empty,
         // otherwise the fixed enquiry text. Any other is_charge value shows the free label.
         if(event.getIs_charge() == 1){
             if (!TextUtils.isEmpty(event.getPrice_desc())) {
                 holder.tvCoursePrice.setText("￥" + event.getPrice());
             } else{
                 holder.tvCoursePrice.setText("到店询价");
             }
        }else{
             holder.tvCoursePrice.setText("免费");
        }


        // The category name follows a " · " separator.
        holder.tvAppointCount.setText(" · " + event.getCatname());
        // Built from the raw start and end values, so ages 3 and 6 give "3-6岁".
        holder.tvAgeGroupName.setText((event.getAge_start()+"-")+
                (event.getAge_end())+"岁");
        // Clears any compound drawables and their padding on the age text.
        holder.tvAgeGroupName.setCompoundDrawables(null, null, null, null);
        holder.tvAgeGroupName.setCompoundDrawablePadding( 0);
    }

    public static class MyViewHodler extends BaseViewHolder {
        @Bind(R.id.ivCourseHeader)
        ImageView ivCourseHeader;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @Bind(R.id.tvDistrictName)
        TextView tvDistrictName;
        @Bind(R.id.tvDistance)
        TextView tvDistance;
        @Bind(R.id.tvAgeGroupName)
        TextView tvAgeGroupName;
        @Bind(R.id.tvAppointCount)
        TextView tvAppointCount;
        @Bind(R.id.tvEventTime)
        TextView tvEventTime;
        @Bind(R.id.ll_time)
        LinearLayout ll_time;
        @Bind(R.id.ll_age)
        LinearLayout ll_age;
        public MyViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
