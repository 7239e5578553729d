/*
 * Shows a list of Course entities in a RecyclerView, one item_course_in_store_detail_1 row each,
 * and reports taps on a row's detail area to an optional OnItemClickLitener. onBindViewHolder
 * fills the cover image, requested with a size suffix appended to its URL, and the course name. It
 * also fills a price line that depends on whether buying is allowed and a combined age and
 * category line. The course list is held by reference; change swaps in a copy of a new list and
 * refreshes every row.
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
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseList1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor, used as is until change replaces it with a copy.
     */
    List<Course> courses;
    LayoutInflater mLayoutInflater;
    private OnItemClickLitener onItemClickLitener;
    Context context;

    public CourseList1Adapter(Context context, List<Course> courses) {
        this.courses = courses;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the listener. Rows already on screen pick it up at their next bind, since the
     * click handler is attached in onBindViewHolder.
     */
    public void setOnItemClickLitener(final OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_in_store_detail_1, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHodler) {
            final MyViewHodler itemHolder = (MyViewHodler) holder;
            // Background colour 0 is fully transparent and is reset on each bind.
            itemHolder.ll_coursebg.setBackgroundColor(0);
            final Course course = courses.get(position);

            // The requested URL is the cover URL plus a suffix built from 100dp and 150dp
            // converted to pixels for the current display.
            ImageLoader.getInstance().displayImage(course.getCoverUrl()+"@"+UIUtils.convertDpToPixel(100,context)+"h_"+UIUtils.convertDpToPixel(150,context)+"w_1e_1c", itemHolder.ivCourseHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());

            itemHolder.tvCourseName.setText(course.getCourseName());//课程名称
            // When buying is allowed, a crossed-out original price appears only if both the price
            // description and the original price are non-empty. An empty description falls back to
            // the fixed text and hides the original price. When buying isn't allowed, the original
            // price is always hidden. The price colour is the same pink in every branch.
            if (course.getIsAllowBuy() == 1) {
                if (TextUtils.isEmpty(course.getPriceDesc())) {
                    itemHolder.tvPrice.setText("到店询价");
                    itemHolder.tvPrice.setTextColor(0xFFFF6584);
                    itemHolder.tv_storePrice.setVisibility(View.GONE);
                } else {
                    itemHolder.tvPrice.setText(course.getPriceDesc());
                    itemHolder.tvPrice.setTextColor(0xFFFF6584);
                    if (!TextUtils.isEmpty(course.getOriginalPrice())) {
                        itemHolder.tv_storePrice.setVisibility(View.VISIBLE);
                        itemHolder.tv_storePrice.setText("￥" + course.getOriginalPrice());
                        // Paint.setFlags replaces the paint's flags with the strike-through flag
                        // alone rather than adding it to the flags already set.
                        itemHolder.tv_storePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        itemHolder.tv_storePrice.setVisibility(View.GONE);
                    }


                }
            } else {
                itemHolder.tv_storePrice.setVisibility(View.GONE);
                if (TextUtils.isEmpty(course.getPriceDesc())) {
                    itemHolder.tvPrice.setText("到店询价");
                    itemHolder.tvPrice.setTextColor(0xFFFF6584);
                } else {
                    itemHolder.tvPrice.setText(course.getPriceDesc());
                    itemHolder.tvPrice.setTextColor(0xFFFF6584);
                }
            }

            // The age line joins the age name and second category name with " · " when both exist,
            // e.g. "A" and "B" give "A · B". Otherwise it shows whichever one is non-empty, or
            // nothing.
            if (!TextUtils.isEmpty(course.getAgeShowName())) {
                itemHolder.tvAge.setText(String.valueOf(course.getAgeShowName()));
                if (!TextUtils.isEmpty(course.getSecondCatName())) {
                    itemHolder.tvAge.setText(course.getAgeShowName() + " · " + course.getSecondCatName());
                } else {
                    itemHolder.tvAge.setText(course.getAgeShowName());
                }
            } else {
                itemHolder.tvAge.setText("");
                if (!TextUtils.isEmpty(course.getSecondCatName())) {
                    itemHolder.tvAge.setText(course.getSecondCatName());
                } else {
                    itemHolder.tvAge.setText("");
                }
            }
            // The handler captures this bind's course, so a tap reports the course currently shown
            // in the row.
            if (onItemClickLitener != null) {
                itemHolder.ll_course_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickLitener.onItemClick(course);
                    }
                });
            }
        }
    }

    /**
     * Copies the given list into a new one, then clears the current list object, so the list
     * handed to the constructor is emptied too. Passing the adapter's own current list keeps its
     * courses.
     */
    public void change(List<Course> list) {
        List<Course> copy = new ArrayList<Course>();
        copy.addAll(list);
        courses.clear();
        courses = copy;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Holds the row's views, found once by id in the constructor. ll_course_detail is the tap
     * target, and ll_coursebg has its background reset on each bind.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        ImageView ivCourseHeader;
        TextView tvCourseName;
        TextView tvPrice;
        TextView tvAge;
        TextView tv_storePrice;
        LinearLayout ll_coursebg, ll_course_detail;

        public MyViewHodler(View itemView) {
            super(itemView);
            this.ll_course_detail = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_course_detail);
            this.ll_coursebg = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_coursebg);
            this.ivCourseHeader = (ImageView) ButterKnife.findById(itemView, R.id.ivCourseHeader);
            this.tvCourseName = (TextView) ButterKnife.findById(itemView, R.id.tvCourseName);
            this.tvAge = (TextView) ButterKnife.findById(itemView, R.id.tvAge);
            this.tvPrice = (TextView) ButterKnife.findById(itemView, R.id.tvPrice);
            this.tv_storePrice = (TextView) ButterKnife.findById(itemView, R.id.tv_storePrice);

        }
    }

    /**
     * Receives the Course whose row was tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(Course course);
    }

}
