/*
 * Fills rows with course search results, each showing a cover image, the course name, a price and,
 * when there is one, an original store price. getView reuses rows through a holder stored as the
 * view tag and fills them from the item's fields object. setDate swaps in a new list and refreshes
 * the attached view. Only items with a non-null fields object change a row's content.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.store.CourseSearchResponse;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeRecommendDetailAdapter extends BaseAdapter {

    private List<CourseSearchResponse.Result.Item> list;
    private int statu;

    Context context;

    /**
     * The list reference is kept as given, so it must not be null by the time getCount runs.
     */
    public HomeRecommendDetailAdapter(Context context, List<CourseSearchResponse.Result.Item> list, int statu) {
        this.list = list;
        this.statu = statu;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    ViewGroup parent;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GrdViewHolder viewHolder;
        // A new row is inflated only when no recycled view is passed in; the holder saves the
        // child lookups for every later bind of that view.
        if (view == null) {
            view = View.inflate(context, R.layout.item_home_appointdetail, null);
            viewHolder = new GrdViewHolder();
            viewHolder.ivStoreHeader = (ImageView) view.findViewById(R.id.ivStoreHeader);
            viewHolder.tvExpectTimeTitle = (TextView) view.findViewById(R.id.tvExpectTimeTitle);
            viewHolder.tvExpectCourseTitle = (TextView) view.findViewById(R.id.tvExpectCourseTitle);
            viewHolder.tvExpectCourse = (TextView) view.findViewById(R.id.tvExpectCourse);
            viewHolder.ll_item_click = (LinearLayout) view.findViewById(R.id.ll_item_click);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GrdViewHolder) view.getTag();
        }
        CourseSearchResponse.Result.Item item = list.get(i);
        // When fields is null no view is touched, and a recycled row keeps whatever an earlier
        // item put there.
        CourseSearchResponse.Result.Item.Field course = item.getFields();
        if (course != null) {
            // The fixed suffix is appended to the cover URL before the request is made.
            if (!TextUtils.isEmpty(course.getCover_url())) {
                ImageLoader.getInstance().displayImage(course.getCover_url() + "@200h_200w_1e_1c", viewHolder.ivStoreHeader,
                        ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            } else {
                // Cancelling first matters on reused rows: without it, a load started for an
                // earlier item could finish later and draw its image into this row.
                ImageLoader.getInstance().cancelDisplayTask(viewHolder.ivStoreHeader);
                viewHolder.ivStoreHeader.setImageDrawable(null);
            }

            // An empty name or price leaves the text from a previous binding in place on a
            // recycled row.
            if (!TextUtils.isEmpty(course.getCourse_name())) {
                viewHolder.tvExpectTimeTitle.setText(course.getCourse_name());
            }

            if (!TextUtils.isEmpty(course.getPrice())) {
                // The price string is shown as given after the yuan sign, for example "59" becomes
                // ￥59.
                viewHolder.tvExpectCourseTitle.setText("￥" + course.getPrice());
            }

            // An empty original price or exactly "0" hides the store-price line, while "0.00" or
            // "59" shows it, as 门店价 ￥59 for "59". INVISIBLE keeps the view's space, so the row's
            // layout does not shift between the two cases.
            if (TextUtils.isEmpty(course.getOriginal_price())
                    || "0".equals(course.getOriginal_price())) {
                viewHolder.tvExpectCourse.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvExpectCourse.setVisibility(View.VISIBLE);
                viewHolder.tvExpectCourse.setText("门店价 ￥" + course.getOriginal_price());
            }
        }

        return view;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the attached view to rebuild
     * its rows.
     */
    public void setDate(List<CourseSearchResponse.Result.Item> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class GrdViewHolder {
        public ImageView ivStoreHeader;
        public TextView tvExpectTimeTitle, tvExpectCourseTitle, tvExpectCourse;
        public LinearLayout ll_item_click;
    }

}
