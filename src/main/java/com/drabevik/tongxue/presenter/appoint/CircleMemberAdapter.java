/*
 * Adapter that shows PostPraise entries as rows with a nickname and a round avatar, inside
 * LoadMoreAdapter's header and footer framework. Each row inflates item_circle_member. Binding
 * looks up the entry at the given position in getDataList() and loads the avatar URL through
 * Universal Image Loader using the growth display options.
 */
package com.drabevik.tongxue.presenter.appoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CircleMemberAdapter extends LoadMoreAdapter<CircleMemberAdapter.MyViewHolder,
        HeaderViewHolder, FooterViewHolder, List<PostPraise>> {
    public CircleMemberAdapter(List<PostPraise> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent; the RecyclerView adds it later.
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_circle_member, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        // The position is used as an index into getDataList() without adjustment.
        PostPraise postPraise = getDataList().get(position);
        holder.tv_name.setText(postPraise.getNickname());
        ImageLoader.getInstance().displayImage(postPraise.getAvatar(), holder.iv_pic,
                ImageDisplayOptUtils.getGrowthImageDisplayOpt());
    }


    /**
     * Looks up the name and avatar views once at creation, so each bind only sets their content.
     */
    public static class MyViewHolder extends BaseViewHolder {
        public TextView tv_name;
        public CircleImageView iv_pic;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = ButterKnife.findById(itemView, R.id.tv_name);
            iv_pic = ButterKnife.findById(itemView, R.id.iv_pic);
        }
    }

}
