/*
 * Shows a flat list of Circle entries with cover, name and description, and passes a tapped row's
 * circle to an optional listener. Each position maps directly to circleList, and apart from the
 * listener no state is kept between binds.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyJoinCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickLitener {
        void onItemClick(Circle circle1);
    }

    /**
     * The click handler reads this field when a row is tapped, so a listener set after binding
     * still gets taps, and a null one makes taps do nothing.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    private List<Circle> circleList;
    private Context context;
    private OnItemClickLitener onItemClickLitener;

    /**
     * circleList is read on every bind and count, so changes to it need to be reported to the
     * adapter.
     */
    public MyJoinCircleAdapter(Context context, List<Circle> circleList) {
        this.context = context;
        this.circleList = circleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof MyViewHodler) {
            MyViewHodler hodler1 = (MyViewHodler) holder1;
          // final lets the anonymous click handler capture this row's circle.
          final  Circle circle = circleList.get(position);
            hodler1.tv_circle_detail.setText(circle.getDescription());
            hodler1.tv_circle_name.setText(circle.getName());
            // The cover URL gets a fixed size suffix before loading.
            ImageLoader.getInstance().displayImage(circle.getCoverUrl() + "@330h_330w_1e_1c", hodler1.iv_circle,
                    ImageDisplayOptUtils.getStoreListImageDisplayOpt());

            // The handler is replaced on each bind, so a reused row reports the circle it now
            // shows.
            hodler1.rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickLitener!=null){
                        onItemClickLitener.onItemClick(circle);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is exactly the list size; there are no heading or placeholder rows.
        return circleList.size();
    }

    public static class MyViewHodler extends RecyclerView.ViewHolder {
        ImageView iv_circle;
        TextView tv_circle_detail, tv_circle_name;
        RelativeLayout rl_content;

        public MyViewHodler(View itemView) {
            super(itemView);
            iv_circle = ButterKnife.findById(itemView, R.id.iv_circle);
            tv_circle_detail = ButterKnife.findById(itemView, R.id.tv_circle_detail);
            tv_circle_name = ButterKnife.findById(itemView, R.id.tv_circle_name);
            rl_content = ButterKnife.findById(itemView, R.id.rl_content);
        }
    }
}
