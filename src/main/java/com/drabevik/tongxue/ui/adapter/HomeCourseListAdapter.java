/*
 * Shows home page courses in a RecyclerView, followed by one extra trailing tile. getItemCount
 * reports one more than the course count. onBindViewHolder fills a course for positions inside the
 * list and draws the trailing tile for the last position. The holder saves the inflated
 * backgrounds of the header and age views, because the trailing tile replaces or clears them and a
 * recycled holder must get them back. Clicks go to an optional listener: a course tile passes its
 * HomeCourse, the trailing tile passes null.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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
import com.drabevik.tongxue.model.entity.HomeCourse;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater mLayoutInflater;
    /**
     * The constructor stores the caller's list itself, not a copy, until change replaces it.
     */
    List<HomeCourse> courses;

    Context context;

    public HomeCourseListAdapter(Context context, List<HomeCourse> courses) {
        this.courses = courses;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Read at bind time. A listener set after rows were bound only takes effect on later binds.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_course, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHodler) {
            MyViewHodler hodler = (MyViewHodler) holder;

            // Set on every bind, whatever the position.
            hodler.ll_coursebg.setBackgroundColor(Color.TRANSPARENT);

            // Only the position equal to courses.size() reaches the else branch, since
            // getItemCount adds one.
            if (position < courses.size()) {
                final HomeCourse course = courses.get(position);
                // Restores the backgrounds captured in the holder's constructor, undoing what the
                // trailing tile set on a recycled holder.
                hodler.ivCourseHeader.setBackgroundDrawable(hodler.headerBackground);
                hodler.tvAge.setBackgroundDrawable(hodler.ageBackground);
                // The cover URL gets an "@" suffix built from the pixel values of 100 dp for
                // height and 150 dp for width, then "w_1e_1c".
                ImageLoader.getInstance().displayImage(
                        course.getCoverUrl() + "@" + UIUtils.convertDpToPixel(100.0F, context) + "h_" + UIUtils.convertDpToPixel(150.0F, context) + "w_1e_1c",
                        hodler.ivCourseHeader,
                        ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                hodler.tvCourseName.setText(course.getCourseName());

                // An empty or null price shows the fixed enquiry text and hides the original
                // price.
                if (TextUtils.isEmpty(course.getPrice())) {
                    hodler.tvPrice.setText("到店询价");
                    hodler.tvPrice.setTextColor(0xFFFF6584);
                    hodler.tv_storePrice.setVisibility(View.GONE);

                } else {
                    hodler.tvPrice.setText("￥" + course.getPrice());
                    hodler.tvPrice.setTextColor(0xFFFF6584);
                    if (!TextUtils.isEmpty(course.getOriginalPrice())) {
                        hodler.tv_storePrice.setVisibility(View.VISIBLE);
                        hodler.tv_storePrice.setText("￥" + course.getOriginalPrice());
                        // setFlags replaces the whole flag set of the paint with the
                        // strike-through flag.
                        hodler.tv_storePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        hodler.tv_storePrice.setVisibility(View.GONE);
                    }


                }

                // Age name and second category join with " · " when both exist, for example "3-6岁
                // · 美术". Either one alone is shown on its own, and with neither the text is empty.
                if (!TextUtils.isEmpty(course.getAgeShowName())) {
                    hodler.tvAge.setText(course.getAgeShowName());

                    if (!TextUtils.isEmpty(course.getSecondCatName())) {
                        hodler.tvAge.setText(course.getAgeShowName() + " · " + course.getSecondCatName());
                    } else {
                        hodler.tvAge.setText(course.getAgeShowName());
                    }


                } else {
                    hodler.tvAge.setText("");
                    if (!TextUtils.isEmpty(course.getSecondCatName())) {
                        hodler.tvAge.setText(course.getSecondCatName());
                    } else {
                        hodler.tvAge.setText("");
                    }


                }

                // The click target is ll_course_detail. The listener gets the HomeCourse captured
                // for this position.
                if (onItemClickLitener != null) {
                    hodler.ll_course_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickLitener.onItemClick(course);
                        }
                    });
                }

            } else {
                // The trailing tile uses fixed drawables, clears the texts, and removes the age
                // background. That is why the data branch has to restore the saved backgrounds.
                hodler.ivCourseHeader.setBackgroundResource(R.drawable.all_course);
                hodler.ivCourseHeader.setImageResource(R.drawable.bgd_home_event);
                hodler.tvAge.setText("");
                hodler.tvCourseName.setText("");
                hodler.tvPrice.setText("");
                hodler.tvAge.setBackgroundResource(0);
                hodler.tv_storePrice.setVisibility(View.GONE);

                if (onItemClickLitener != null) {
                    hodler.ll_course_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // null tells the listener that the trailing tile was tapped, not a
                            // course.
                            onItemClickLitener.onItemClick(null);
                        }
                    });
                }
            }
        }
    }


    /**
     * Clears the list held now, which may be the caller's list from the constructor. It then keeps
     * a new ArrayList filled from the argument and redraws every row.
     */
    public void change(List<HomeCourse> courses) {
        this.courses.clear();
        this.courses = new ArrayList<HomeCourse>();
        this.courses.addAll(courses);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The trailing tile always exists, so an empty list still yields one item.
        return courses.size() + 1;
    }

    public interface OnItemClickLitener {
        void onItemClick(HomeCourse item);
    }

    /**
     * Finds its views by id in the item view. It saves the header and age backgrounds as inflated,
     * before any bind changes them.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        ImageView ivCourseHeader;
        TextView tvCourseName;
        TextView tvPrice;
        TextView tvAge;
        TextView tv_storePrice;
        LinearLayout ll_course_detail;
        LinearLayout ll_coursebg;
        Drawable headerBackground;
        Drawable ageBackground;

        public MyViewHodler(View itemView) {
            super(itemView);
            ll_course_detail = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_course_detail);
            ll_coursebg = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_coursebg);
            ivCourseHeader = (ImageView) ButterKnife.findById(itemView, R.id.ivCourseHeader);
            tvCourseName = (TextView) ButterKnife.findById(itemView, R.id.tvCourseName);
            tvAge = (TextView) ButterKnife.findById(itemView, R.id.tvAge);
            tvPrice = (TextView) ButterKnife.findById(itemView, R.id.tvPrice);
            tv_storePrice = (TextView) ButterKnife.findById(itemView, R.id.tv_storePrice);
            headerBackground = ivCourseHeader.getBackground();
            ageBackground = tvAge.getBackground();
        }
    }

}
