/*
 * Binds Course items into item_course rows for a LoadMoreAdapter, filling in the cover image,
 * name, district, formatted distance, second-level category, price text and age groups. Unlike the
 * other holders here, MyViewHodler fills its fields through ButterKnife @Bind annotations. Those
 * fields are resolved by the ButterKnife.bind call in the holder's constructor.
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
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.List;

public class CourseListAdapter extends LoadMoreAdapter<CourseListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Course>> {

    public CourseListAdapter(List<Course> dataList) {
        super(dataList);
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
        @Bind(R.id.tvCatName)
        TextView tvCatName;
        @Bind(R.id.tvDistance)
        TextView tvDistance;
        @Bind(R.id.tvAgeGroupName)
        TextView tvAgeGroupName;

        public MyViewHodler(View itemView) {
            super(itemView);

            // Without this call, every @Bind field stays null and binding the row fails.
            ButterKnife.bind(this, itemView);
        }
    }


    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        Course course = getDataList().get(position);

        ImageLoader.getInstance().displayImage(course.getCoverUrl(),
                holder.ivCourseHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvCourseName.setText(course.getCourseName());
        holder.tvDistrictName.setText(course.getDistrictName());
        // The raw getDist() value is turned into display text by UIUtils.formatDistance.
        holder.tvDistance.setText(UIUtils.formatDistance(course.getDist()));
        holder.tvCatName.setText(course.getSecondCatName());

        // A null or empty price description shows "到店询价" in gray, and any other text is shown
        // as-is in red. Both branches set the color, so a recycled row does not keep the other
        // color.
        if (TextUtils.isEmpty(course.getPriceDesc())) {
            holder.tvCoursePrice.setText("到店询价");
            holder.tvCoursePrice.setTextColor(Color.GRAY);
        } else {
            holder.tvCoursePrice.setText(course.getPriceDesc());
            holder.tvCoursePrice.setTextColor(Color.RED);
        }
        // Only a null value hides the age groups, using GONE so the view takes no space; an empty
        // string still shows the view. Two spaces are appended after the text.
        if (course.getAgeGroupNames() != null) {
            holder.tvAgeGroupName.setText(course.getAgeGroupNames() + "  ");
            holder.tvAgeGroupName.setVisibility(View.VISIBLE);
        } else {
            holder.tvAgeGroupName.setVisibility(View.GONE);
        }
    }
}
