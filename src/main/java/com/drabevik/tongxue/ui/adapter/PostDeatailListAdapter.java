/*
 * Feeds a RecyclerView that shows one post's detail as a header row followed by one row per
 * comment. getItemViewType marks position 0 as the header and every later position as a comment.
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the header from post and
 * response, and fills each comment row from postComments at position minus one. getItemCount adds
 * one to the comment count for the header. Praise, talk and avatar taps on comment rows go to
 * three optional listeners, which must be set before a row is bound to take effect on it.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.PostDetailResponse;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.model.entity.PostComment;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 帖子详情的列表
 */
public class PostDeatailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for position 0; getItemViewType returns it and onCreateViewHolder tests it to pick
     * the header layout.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_COMMENT = 1;
    private Context context;
    /**
     * Comments shown after the header; row n (n ≥ 1) shows element n - 1. It must not be null,
     * since getItemCount reads its size.
     */
    private List<PostComment> postComments;
    private LayoutInflater mLayoutInflater;
    /**
     * Post shown in the header; its posts type decides whether the picture grid (type 3) or the
     * video cover (type 4) appears.
     */
    private Post post;
    /**
     * Supplies the praise list and praise total shown in the header; it is kept from construction
     * and has no setter.
     */
    private PostDetailResponse response;
    private OnItemClickLitener onItemClickLitener;
    private OnIconClickLitener onIconClickLitener;
    private OnCommentClickLisener onCommentClickLisener;

    public PostDeatailListAdapter(Context context, List<PostComment> postComments, Post post, PostDetailResponse response) {
        this.context = context;
        this.postComments = postComments;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.post = post;
        this.response = response;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must call a notify
     * method afterwards for the new rows to appear.
     */
    public void setPostComments(List<PostComment> postComments) {
        this.postComments = postComments;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public void setOnIconClickListener(OnIconClickLitener onIconClickLitener) {
        this.onIconClickLitener = onIconClickLitener;
    }

    public void setOnCommentClickLisener(OnCommentClickLisener onCommentClickLisener) {
        this.onCommentClickLisener = onCommentClickLisener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_HEADER gets the comment layout.
        return viewType == ITEM_TYPE_HEADER ? new HeaderViewHolder(mLayoutInflater.inflate(R.layout.head_post_detail, parent, false)) :
                new ViewHolder(mLayoutInflater.inflate(R.layout.item_post_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder hodler1 = (HeaderViewHolder) holder;
            ImageLoader.getInstance().displayImage(post.getAvatar(), hodler1.user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
            hodler1.user_name.setText(post.getNickname());
            hodler1.commit_time.setText(post.getFormatCreatedAt());
            hodler1.content.setText(post.getContent());
            // Type 3 shows the post's media in a picture grid, with 2 passed to PicGridAdapter.
            // Every other type hides the grid, so it is set in both branches.
            if (post.getPostsType() == 3) {
                hodler1.ng_hotpost_pic.setVisibility(View.VISIBLE);
                hodler1.ng_hotpost_pic.setAdapter(new PicGridAdapter(context, post.getPostsMedias(), 2));
            } else {
                hodler1.ng_hotpost_pic.setVisibility(View.GONE);
            }
            // Type 4 shows the video frame with its cover taken from the first media item's screen
            // URL, so a type-4 post needs at least one media entry; other types hide the frame.
            if (post.getPostsType() == 4) {
                hodler1.video_more.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(post.getPostsMedias().get(0).getScreenUrl(), hodler1.video_homepic, ImageDisplayOptUtils.getGrowthImageDisplayOpt());
            } else {
                hodler1.video_more.setVisibility(View.GONE);
            }
            // The praise grid and the "赞 N" label are filled only when the response holds at least
            // one praise. With a null or empty list the grid is hidden and the count text is left
            // as it was.
            if (response.getPraises() != null && response.getPraises().size() > 0) {
                hodler1.ng_praise_pic.setAdapter(new PicGridCircleAdapter(context, response.getPraises()));
                hodler1.tv_praiseCount.setText("赞 " + response.getPraisesTotalRecord());
                hodler1.ng_praise_pic.setVisibility(View.VISIBLE);
            } else {
                hodler1.ng_praise_pic.setVisibility(View.GONE);
            }
        } else if (holder instanceof ViewHolder) {
            // Position 0 is the header, so comment rows are shifted by one: with three comments
            // getItemCount is 4, and position 2 binds postComments.get(1).
            final PostComment postComment = postComments.get(position - 1);
            ViewHolder viewholder = (ViewHolder) holder;
            ImageLoader.getInstance().displayImage(postComment.getAvatar(), viewholder.user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
            viewholder.user_name.setText(postComment.getNickname());
            viewholder.commit_time.setText(postComment.getFormatCreatedAt());
            // The quoted reply block appears only when the comment has a reply nickname; its text
            // comes from the reply content.
            if (TextUtils.isEmpty(postComment.getReplyNickname())) {
                viewholder.ll_reply.setVisibility(View.GONE);
            } else {
                viewholder.ll_reply.setVisibility(View.VISIBLE);
                viewholder.tv_comment_comment.setText(postComment.getReplyContent());
            }
            viewholder.tv_comment_content.setText(postComment.getContent());
            viewholder.tv_praiseCount.setText(postComment.getPraiseCount() + "");
            // An isPraise of 1 marks a comment the viewer already praised and picks the filled
            // icon; any other value gives the plain icon.
            if (postComment.getIsPraise() == 1) {
                viewholder.iv_praise.setImageResource(R.drawable.ic_zanover_post_deails);
            } else {
                viewholder.iv_praise.setImageResource(R.drawable.ic_zan_post_detail);

            }

            // Listeners are attached only if they were set when the row is bound. Each one
            // receives the comment and its index in postComments (position - 1), not the adapter
            // position.
            if (onItemClickLitener != null) {
                viewholder.ll_praise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickLitener.onItemClick(postComment, position - 1);
                    }
                });
            }
            if (onCommentClickLisener != null) {
                viewholder.iv_talk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCommentClickLisener.onCommentClick(postComment, position - 1);
                    }
                });
            }
            if (onIconClickLitener != null) {
                viewholder.user_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onIconClickLitener.onIconClick(postComment, position - 1);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header.
        return position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty comment list still shows the post.
        return postComments.size() + 1;
    }

    /**
     * Holds the views of one comment row, looked up once when the row layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView user_pic;
        private TextView user_name;
        private TextView commit_time;
        private TextView tv_comment_content;
        private TextView tv_praiseCount;
        private TextView tv_comment_comment;
        private ImageView iv_talk;
        private ImageView iv_praise;
        private LinearLayout ll_reply;
        private LinearLayout ll_praise;

        public ViewHolder(View itemView) {
            super(itemView);
            user_pic = ButterKnife.findById(itemView, R.id.user_pic);
            user_name = ButterKnife.findById(itemView, R.id.user_name);
            commit_time = ButterKnife.findById(itemView, R.id.commit_time);
            tv_comment_comment = ButterKnife.findById(itemView, R.id.tv_comment_comment);
            tv_comment_content = ButterKnife.findById(itemView, R.id.tv_comment_content);
            tv_praiseCount = ButterKnife.findById(itemView, R.id.tv_praiseCount);
            ll_praise = ButterKnife.findById(itemView, R.id.ll_praise);
            iv_praise = ButterKnife.findById(itemView, R.id.iv_praise);
            ll_reply = ButterKnife.findById(itemView, R.id.ll_reply);
            iv_talk = ButterKnife.findById(itemView, R.id.iv_talk);
        }
    }

    /**
     * Holds the views of the post header; the cast requires the header layout's user_pic to be a
     * CircleImageView.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView user_pic;
        private TextView user_name;
        private TextView commit_time;
        private TextView content;
        private NoScrollGridView ng_hotpost_pic;
        private TextView tv_praiseCount;
        private ImageView video_homepic;
        private FrameLayout video_more;
        private NoScrollGridView ng_praise_pic;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            user_pic = (CircleImageView) ButterKnife.findById(itemView, R.id.user_pic);
            user_name = ButterKnife.findById(itemView, R.id.user_name);
            commit_time = ButterKnife.findById(itemView, R.id.commit_time);
            content = ButterKnife.findById(itemView, R.id.content);
            ng_hotpost_pic = ButterKnife.findById(itemView, R.id.ng_hotpost_pic);
            video_more = ButterKnife.findById(itemView, R.id.video_more);
            video_homepic = ButterKnife.findById(itemView, R.id.video_homepic);
            tv_praiseCount = ButterKnife.findById(itemView, R.id.tv_praiseCount);
            ng_praise_pic = ButterKnife.findById(itemView, R.id.ng_praise_pic);
        }
    }

    /**
     * Called when a comment's praise area is tapped, with the comment and its index in
     * postComments.
     */
    public interface OnItemClickLitener {
        void onItemClick(PostComment comment, int position);
    }

    /**
     * Called when a comment's talk icon is tapped, with the comment and its index in postComments.
     */
    public interface OnCommentClickLisener {
        void onCommentClick(PostComment comment, int position);
    }

    /**
     * Called when a comment's avatar is tapped, with the comment and its index in postComments.
     */
    public interface OnIconClickLitener {
        void onIconClick(PostComment comment, int position);
    }
}
