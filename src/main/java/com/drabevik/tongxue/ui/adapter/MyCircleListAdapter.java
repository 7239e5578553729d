/*
 * Shows two lists from one CircleResponse in a single RecyclerView: the user's circles, then
 * recommended circles, each part opened by a heading on its first row. Positions below
 * getMyCircles().size() index the user's circles, and the rest are shifted down by that size into
 * getRecomCircles(). Tapping a row's content opens CirclePostDetailsActivity for that circle.
 * Tapping the join area of a recommended row passes the circle to the listener set through
 * setOnItemClickLitener.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.CircleResponse;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.circle.CirclePostDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;

public class MyCircleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    private CircleResponse circleResponse;
    private Context context;
    private OnItemClickLitener onItemClickLitener;

    /**
     * Receives the recommended circle whose join area was tapped.
     */
    public interface OnItemClickLitener {
        void onItemClick(Circle circle1);
    }

    /**
     * Must be set before any join area is tapped, because the click handler calls the listener
     * without checking for null.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * The context is kept for building and starting the details intent.
     */
    public MyCircleListAdapter(Context context, CircleResponse circleResponse) {
        this.circleResponse = circleResponse;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof MyViewHodler) {
            MyViewHodler holder = (MyViewHodler) holder1;
            Circle circle;
            // The empty placeholder is hidden by default and only shown in the single case below,
            // so reused rows don't keep it.
            holder.ll_empty.setVisibility(View.GONE);
            // own circles come first, recommended circles follow
            if (position < circleResponse.getMyCircles().size()) {
                // Only the first of the user's circles carries the heading; later rows hide it,
                // because a reused row may still show one.
                if (position == 0) {
                    holder.tv_circle_cg.setText("我的圈子");
                    holder.ll_circle_cg.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_circle_cg.setVisibility(View.GONE);
                }
                circle = circleResponse.getMyCircles().get(position);
                // The user's own circles have no join action, so the join area is hidden. A
                // listener left over from a recommended binding cannot be reached while the area
                // is gone.
                holder.rl_join.setVisibility(View.GONE);
            } else {
                // The first recommended row gets the second heading. Example: with 2 own and 3
                // recommended circles, position 2 shows it and maps to recommended index 2 - 2 =
                // 0.
                if (position == circleResponse.getMyCircles().size()) {
                    holder.ll_circle_cg.setVisibility(View.VISIBLE);
                    holder.tv_circle_cg.setText("推荐给你的圈子");
                    // Position 0 can only reach this branch when the user has no circles, so the
                    // empty placeholder is shown above the recommended heading.
                    if (position == 0) {
                        holder.ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ll_circle_cg.setVisibility(View.GONE);
                }
                circle = circleResponse.getRecomCircles().get(position - circleResponse.getMyCircles().size());
                holder.rl_join.setVisibility(View.VISIBLE);
                final Circle finalCircle = circle;
                // The listener is replaced on every recommended bind, so a reused row reports its
                // current circle.
                holder.rl_join.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickLitener.onItemClick(finalCircle);
                    }
                });
            }
            ImageLoader.getInstance().displayImage(circle.getCoverUrl() + "@330h_330w_1e_1c", holder.iv_circle,
                    ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            holder.tv_circle_name.setText(circle.getName());
            holder.tv_circle_detail.setText(circle.getDescription());

           final Circle circle1=circle;
            // This handler is set for both parts, so every row opens its circle's details by id.
            holder.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CirclePostDetailsActivity.class);
                    intent.putExtra("CircleId",circle1.getId());
                    LogUtils.e("dev",circle1.getId()+"dev1");
                    NavUtils.toActivity(context, intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the sum of both lists, for example 2 + 3 = 5. Both lists must be non-null.
        return circleResponse.getMyCircles().size() + circleResponse.getRecomCircles().size();
    }

    /**
     * Holds the views of one item_circle row, looked up once when the row is created.
     */
    public static class MyViewHodler extends RecyclerView.ViewHolder {
        LinearLayout ll_circle_cg, ll_empty;
        RelativeLayout rl_join, rl_content;
        ImageView iv_circle;
        TextView tv_circle_cg, tv_circle_name, tv_circle_detail;

        public MyViewHodler(View itemView) {
            super(itemView);
            ll_circle_cg = ButterKnife.findById(itemView, R.id.ll_circle_cg);
            tv_circle_cg = ButterKnife.findById(itemView, R.id.tv_circle_cg);
            rl_join = ButterKnife.findById(itemView, R.id.rl_join);
            iv_circle = ButterKnife.findById(itemView, R.id.iv_circle);
            tv_circle_name = ButterKnife.findById(itemView, R.id.tv_circle_name);
            tv_circle_detail = ButterKnife.findById(itemView, R.id.tv_circle_detail);
            ll_empty = ButterKnife.findById(itemView, R.id.ll_empty);
            rl_content = ButterKnife.findById(itemView, R.id.rl_content);
        }
    }
}
