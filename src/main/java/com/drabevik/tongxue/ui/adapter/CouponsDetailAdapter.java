/*
 * Renders a list of Coupon entities as ListView rows through a BaseAdapter, reusing row views
 * through a ViewHolder kept in each view's tag. getView maps the coupon category to a
 * one-character badge and colour and renders the title from HTML. It then fills an
 * ExpandableTextView and a plain text view from the coupon's detail and notice. One
 * SparseBooleanArray lives as long as the adapter and is handed, with the row position, to the
 * ExpandableTextView on every bind.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Coupon;
import com.drabevik.tongxue.ui.view.ExpandableTextView;
import com.tubb.common.LogUtils;

import java.util.List;

public class CouponsDetailAdapter extends BaseAdapter {
    Context ctx;
    private List<Coupon> list;
    /**
     * Passed to ExpandableTextView.setText together with the row position, so its entries follow
     * list positions rather than particular coupons.
     */
    private final SparseBooleanArray mCollapsedStatus;
    private int redlocation;

    public CouponsDetailAdapter(Context ctx, List<Coupon> list) {
        this.ctx = ctx;
        this.list = list;
        mCollapsedStatus = new SparseBooleanArray();
    }

    /**
     * Stores the value and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void setRedlocation(int redlocation) {
        this.redlocation = redlocation;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Returns the position itself rather than the Coupon at it; callers that need the coupon must
     * index the list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse. The layout is then inflated without a
        // parent, and the found views are cached in a ViewHolder stored as the tag. A reused view
        // returns its holder through getTag, so each view set below must be reset for every
        // coupon.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitleBottom = (TextView) convertView.findViewById(R.id.tvTitleBottom);
            viewHolder.tvDetailBottom = (TextView) convertView.findViewById(R.id.tvDetailBottom);
            viewHolder.expand_collapse = (TextView) convertView.findViewById(R.id.expand_collapse);
            viewHolder.expand_text_view = (ExpandableTextView) convertView.findViewById(R.id.expand_text_view);
            viewHolder.expandable_text = (TextView) convertView.findViewById(R.id.expandable_text);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        Coupon coupon = list.get(position);

        // Categories 1, 2 and 3 share one label and colour. Any other value clears the label and
        // its colour.
        int category = coupon.getCategory();
        if (category == 1) {
            viewHolder.tvTitleBottom.setText("礼");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.red_ff0000));
        } else if (category == 2) {
            viewHolder.tvTitleBottom.setText("礼");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.red_ff0000));
        } else if (category == 3) {
            viewHolder.tvTitleBottom.setText("礼");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.red_ff0000));
        } else if (category == 4) {
            viewHolder.tvTitleBottom.setText("专");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.color_zhuan));
        } else if (category == 5) {
            viewHolder.tvTitleBottom.setText("减");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.color_jian));
        } else if (category == 9) {
            viewHolder.tvTitleBottom.setText("订");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.color_ding));
        } else if (category == 10) {
            viewHolder.tvTitleBottom.setText("店");
            viewHolder.tvTitleBottom.setBackgroundColor(ctx.getResources().getColor(R.color.color_dian));
        } else {
            viewHolder.tvTitleBottom.setText("");
            viewHolder.tvTitleBottom.setBackgroundColor(Color.TRANSPARENT);
        }
        // The title is parsed as HTML, so markup in it is rendered as styled text rather than
        // shown literally.
        viewHolder.tvDetailBottom.setText(Html.fromHtml(coupon.getTitle()));
        viewHolder.expand_text_view.setText(coupon.getDetail(), mCollapsedStatus, position);
        // When both notice and detail are empty, the text view is hidden and its text cleared.
        if (TextUtils.isEmpty(coupon.getNotice()) && TextUtils.isEmpty(coupon.getDetail())) {
            viewHolder.expandable_text.setVisibility(View.GONE);
            viewHolder.expandable_text.setText("");
        } else {
            // A value of a single space counts as absent here. When both are present, string
            // concatenation turns each Spanned into plain text, so they are joined without HTML
            // styling: detail "<b>A</b>" and notice "B" show "AB" unbolded. Detail alone keeps its
            // styling.
            if (!TextUtils.isEmpty(coupon.getNotice()) && !" ".equals(coupon.getNotice()) && !TextUtils.isEmpty(coupon.getDetail()) && !" ".equals(coupon.getDetail())) {
                viewHolder.expandable_text.setVisibility(View.VISIBLE);
                viewHolder.expandable_text.setText("" + Html.fromHtml(coupon.getDetail()) + Html.fromHtml(coupon.getNotice()));
            } else if (!TextUtils.isEmpty(coupon.getDetail()) && !" ".equals(coupon.getDetail())) {
                viewHolder.expandable_text.setVisibility(View.VISIBLE);
                viewHolder.expandable_text.setText(Html.fromHtml(coupon.getDetail()));
            } else {
                // Reached when the detail is empty or a single space, which includes a notice-only
                // coupon. The view is hidden, but its previous text is left in place.
                viewHolder.expandable_text.setVisibility(View.GONE);
            }
        }

        // Logs the position and raw detail at error level on every bind.
        LogUtils.e("coupon.getDetail()" + position + ":" + coupon.getDetail());
        return convertView;
    }

    /**
     * Stored in each row view's tag, so findViewById runs only when a row is first inflated.
     */
    public static class ViewHolder {
        TextView tvTitleBottom;
        TextView tvDetailBottom;
        ExpandableTextView expand_text_view;
        TextView expand_collapse;
        TextView expandable_text;
    }

}
