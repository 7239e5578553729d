/*
 * Shows a post's comments as list rows, building on LoadMoreAdapter with its header and footer
 * holders. Each row is inflated once into MyViewHolder, which caches its child views, and then
 * filled from the PostComment at that position. A filled row shows the avatar, the name, the time,
 * an optional quoted reply, the praise count and icon, and a delete icon. The four listener
 * setters should be called before rows are bound, because click handlers are attached only during
 * binding and only for listeners that are already set.
 */
package com.drabevik.tongxue.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 评论adapter
 */
public class NewPostDetailsAdapter extends LoadMoreAdapter<NewPostDetailsAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<PostComment>> {

    /**
     * All four start as null; binding checks each one, so a listener set later reaches a row only
     * when that row is bound again.
     */
    private OnItemClickLitener onItemClickLitener;
    private OnIconClickLitener onIconClickLitener;
    private OnCommentClickLisener onCommentClickLisener;
    private OnDeleteClickListener onDeleteClickListener;

    /**
     * Despite its name, this is fired by taps on the praise area (ll_praise), with the row's
     * comment and its bind-time position.
     */
    public interface OnItemClickLitener {
        void onItemClick(PostComment postComment, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    /**
     * Fired by taps on the commenter's avatar image.
     */
    public interface OnIconClickLitener {
        void onIconClick(PostComment postComment, int position);
    }

    public void setOnIconClickListener(OnIconClickLitener onIconClickLitener){
        this.onIconClickLitener = onIconClickLitener;
    }

    /**
     * Fired by taps on the iv_talk icon of a row.
     */
    public interface OnCommentClickLisener{
        void onCommentClick(PostComment postComment, int position);
    }

    public void setOnCommentClickLisener(OnCommentClickLisener onCommentClickLisener){
        this.onCommentClickLisener = onCommentClickLisener;
    }

    /**
     * Fired by the delete icon, which binding shows only on the logged-in user's own comments.
     */
    public interface OnDeleteClickListener{
        void onDeleteClick(PostComment postComment, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener){
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public NewPostDetailsAdapter(List<PostComment> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent for its layout params, but with attachToRoot
        // false so the list can attach the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_comment, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, final int position) {
        // The position is used directly as an index into the data list, and the click handlers
        // below capture it together with this comment object.
        final PostComment postComment = getDataList().get(position);

        ImageLoader.getInstance().displayImage(postComment.getAvatar(), holder.user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());

        holder.user_name.setText(postComment.getNickname());

        holder.commit_time.setText(postComment.getFormatCreatedAt());

        // TextUtils.isEmpty treats a null or empty reply nickname as no reply, so the quoted block
        // is hidden; recycled rows need this explicit GONE.
        if(TextUtils.isEmpty(postComment.getReplyNickname())){
            holder.ll_reply.setVisibility(View.GONE);
        }else{
            holder.ll_reply.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(postComment.getReplyNickname() + "：" + postComment.getReplyContent());
            String commentText = postComment.getReplyNickname() + ":" + postComment.getReplyContent();
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#33ccc2"));
            int replyNameEnd = postComment.getReplyNickname().length() + 1;
            // The colour range covers the whole reply nickname plus the full-width colon that
            // follows it in the builder, even if the nickname itself contains a colon.
            // For example, reply nickname "Amy" gives replyNameEnd = 4, which
            // colours "Amy：".
            builder.setSpan(blueSpan, 0, replyNameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_comment_comment.setText(builder);
        }

        holder.tv_comment_content.setText(postComment.getContent());

        // A zero count shows blank text instead of "0"; for example, a count of 3 shows "3".
        if(postComment.getPraiseCount() == 0){
            holder.tv_praiseCount.setText("");
        }else{
            holder.tv_praiseCount.setText("" + postComment.getPraiseCount());
        }

        // Only the value 1 selects the ic_zanover icon; any other value shows ic_zan_post_detail.
        if(postComment.getIsPraise() == 1){
            holder.iv_praise.setImageResource(R.drawable.ic_zanover_post_deails);
        }else{
            holder.iv_praise.setImageResource(R.drawable.ic_zan_post_detail);
        }

        // The delete icon appears only when a user is logged in and the stored user's id equals
        // the comment's userId. Every branch sets the visibility, so a recycled row never keeps
        // the previous row's state.
        if(User.isLogined(holder.getItemView().getContext())){
            User user = SPUtil.getUser(holder.getItemView().getContext());
            if(user.getId() == postComment.getUserId()){
                holder.iv_delete.setVisibility(View.VISIBLE);
            }else{
                holder.iv_delete.setVisibility(View.GONE);
            }
        }else{
            holder.iv_delete.setVisibility(View.GONE);
        }

        // A new click handler is created on each bind, and each one reports the comment and
        // position captured for this row.
        if (onItemClickLitener != null) {
            holder.ll_praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickLitener.onItemClick(postComment, position);
                }
            });
        }

        if (onCommentClickLisener != null) {
            holder.iv_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentClickLisener.onCommentClick(postComment, position);
                }
            });
        }

        if (onIconClickLitener != null) {
            holder.user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClickLitener.onIconClick(postComment, position);
                }
            });
        }

        if(onDeleteClickListener != null){
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClickListener.onDeleteClick(postComment, position);
                }
            });
        }

    }

    /**
     * Delegates unchanged to LoadMoreAdapter's choice of item, header or footer type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse these references
     * instead of searching the view tree again.
     */
    public static class MyViewHolder extends BaseViewHolder {
        private ImageView user_pic;
        private TextView user_name;
        private TextView commit_time;
        private TextView tv_comment_comment;
        private TextView tv_comment_content;
        private TextView tv_praiseCount;
        private LinearLayout ll_praise;
        private ImageView iv_praise;
        private LinearLayout ll_reply;
        private ImageView iv_talk;
        private ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.findById returns the view already cast to the field's declared type.
            user_pic = ButterKnife.findById(itemView, R.id.user_pic);
            user_name = ButterKnife.findById(itemView, R.id.user_name);
            commit_time = ButterKnife.findById(itemView, R.id.commit_time);
            tv_comment_comment = ButterKnife.findById(itemView, R.id.tv_comment_comment);
            tv_comment_content = ButterKnife.findById(itemView, R.id.tv_comment_content);
            tv_praiseCount = ButterKnife.findById(itemView, R.id.tv_praiseCount);
            ll_praise = ButterKnife.findById(itemView, R.id.ll_praise);
            iv_praise= ButterKnife.findById(itemView, R.id.iv_praise);
            ll_reply = ButterKnife.findById(itemView, R.id.ll_reply);
            iv_talk = ButterKnife.findById(itemView, R.id.iv_talk);
            iv_delete = ButterKnife.findById(itemView, R.id.iv_delete);
        }
    }

}
