/*
 * Binds course search result items to item_course rows in a load-more RecyclerView adapter. Each
 * item carries a Field record with the course data and an optional VariableValue, whose first
 * extinfo entry is shown as a distance. LoadMoreAdapter calls onWrapCreateViewHolder and
 * onWrapBindViewHolder to build and fill rows. The holder's views are bound by ButterKnife through
 * its @Bind annotations.
 */
package com.drabevik.tongxue.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.store.CourseSearchResponse;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.List;

public class CourseNewListAdapter extends LoadMoreAdapter<CourseNewListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<CourseSearchResponse.Result.Item>> {

    public CourseNewListAdapter(List<CourseSearchResponse.Result.Item> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, final int position) {
        final CourseSearchResponse.Result.Item item = getDataList().get(position);
        // All display data except the distance comes from this fields record.
        final CourseSearchResponse.Result.Item.Field course = item.getFields();
        ImageLoader.getInstance().displayImage(course.getCover_url(), holder.ivCourseHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvCourseName.setText(course.getCourse_name());
        holder.tvDistrictName.setText(course.getNeighbourhood_name());
        CourseSearchResponse.Result.Item.VariableValue variableValue = item.getVariableValue();
        // The distance is the first extinfo value plus "km". With no values the text is cleared,
        // so a recycled row does not keep its previous distance.
        holder.tvDistance.setText("");
        if (variableValue != null) {
            List<Double> dists = variableValue.getExtinfo();
            if (dists != null && dists.size() > 0) {
                // The Double is turned into a string and parsed back as a float before formatting,
                // so digits beyond float precision are lost first.
                holder.tvDistance.setText(UIUtils.formatFloat(Float.parseFloat("" + String.valueOf(dists.get(0)))) + "km");
            }
        }
        holder.tvCatName.setText(course.getSecond_cat_name());
        // A missing price or exactly "0" shows the fixed text in gray. Any other string gets a yen
        // sign in pink, so "0.00" still shows as "￥0.00".
        if (!TextUtils.isEmpty(course.getPrice()) && !"0".equals(course.getPrice())) {
            holder.tvCoursePrice.setText("￥" + course.getPrice());
            holder.tvCoursePrice.setTextColor(0xFFFF6584);
        } else {
            holder.tvCoursePrice.setText("到店询价");
            holder.tvCoursePrice.setTextColor(Color.GRAY);
        }

        // The age group view is hidden when the name is empty. Otherwise it is made visible again,
        // which a recycled row needs.
        if (!TextUtils.isEmpty(course.getAge_show_name())) {
            holder.tvAgeGroupName.setVisibility(View.VISIBLE);
            holder.tvAgeGroupName.setText("" + course.getAge_show_name());
        } else {
            holder.tvAgeGroupName.setVisibility(View.GONE);
        }

    }

    /**
     * The fields are not private so that ButterKnife's binder can assign them directly.
     */
    public static class MyViewHodler extends BaseViewHolder {
        @Bind(R.id.ivCourseHeader)
        ImageView ivCourseHeader;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @Bind(R.id.tvDistrictName)
        TextView tvDistrictName;
        @Bind(R.id.tvCatName)
        TextView tvCatName;
        @Bind(R.id.tvDistance)
        TextView tvDistance;
        @Bind(R.id.tvAgeGroupName)
        TextView tvAgeGroupName;

        public MyViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
