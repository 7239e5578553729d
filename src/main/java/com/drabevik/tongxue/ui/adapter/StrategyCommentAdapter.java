/*
 * Binds one comment row per StrategyComment of the data list into a LoadMoreAdapter, which also
 * carries header and footer holders. onWrapCreateViewHolder inflates item_strategy_comment, and
 * MyViewHolder looks up its five views once. onWrapBindViewHolder then fills them from the comment
 * at the position. It loads the avatar through the shared ImageLoader and shows the delete label
 * only when the stored logged-in user is the comment's author.
 */
package com.drabevik.tongxue.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.StrategyComment;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;

import java.util.List;

/**
 * 攻略评论：头像、昵称、内容（回复时带“回复某某:”），只有自己的评论显示删除
 */
public class StrategyCommentAdapter extends LoadMoreAdapter<StrategyCommentAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<StrategyComment>> {

    /**
     * The list is handed to the base class, and rows read it back through getDataList().
     */
    public StrategyCommentAdapter(List<StrategyComment> dataList) {
        super(dataList);
    }

    public static class MyViewHolder extends BaseViewHolder {
        public ImageView ivAvatar;
        public TextView tvNickname;
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivAvatar = ButterKnife.findById(itemView, R.id.ivAvatar);
            tvNickname = ButterKnife.findById(itemView, R.id.tvNickname);
            tvContent = ButterKnife.findById(itemView, R.id.tvContent);
            tvTime = ButterKnife.findById(itemView, R.id.tvTime);
            tvDelete = ButterKnife.findById(itemView, R.id.tvDelete);
        }
    }

    @Override
    public MyViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_strategy_comment, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        StrategyComment comment = getDataList().get(position);
        ImageLoader.getInstance().displayImage(comment.getAvatar(), holder.ivAvatar, ImageDisplayOptUtils.getUserDisplayOpt());
        holder.tvNickname.setText(comment.getNickname());
        // A null or empty reply nickname shows the content as is; otherwise the content is
        // prefixed, e.g. reply nickname "A" and content "hi" give "回复A:hi".
        holder.tvContent.setText(TextUtils.isEmpty(comment.getReplyNickname()) ? comment.getContent()
                : "回复" + comment.getReplyNickname() + ":" + comment.getContent());
        holder.tvTime.setText(DateUtils.getDateToYMDHM(comment.getCreatedAt()));
        // The login check runs first, so SPUtil.getUser is only asked for the user while someone
        // is logged in; for guests the && stops early and the delete label stays hidden.
        boolean mine = User.isLogined(holder.getItemView().getContext())
                && SPUtil.getUser(holder.getItemView().getContext()).getId() == comment.getUserId();
        // Visibility is set in both cases on every bind because holders are recycled; a row reused
        // from the user's own comment would otherwise keep its delete label.
        holder.tvDelete.setVisibility(mine ? View.VISIBLE : View.GONE);
    }
}
