/*
 * Binds a list of Post entities to rows of a load-more RecyclerView adapter. Each row inflates
 * item_circle_post and is filled from the post at that position. LoadMoreAdapter drives the flow:
 * it calls onWrapCreateViewHolder to build a MyViewHolder and onWrapBindViewHolder to fill it, and
 * the base class handles the header and footer holder types. The post type picks which optional
 * block is visible: a picture grid for type 3, a sized video cover for type 4, and a title,
 * summary and cover for type 2. Rows are recycled, so each optional view has its visibility set in
 * both branches on every bind.
 */
package com.drabevik.tongxue.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Post;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.circle.emojiParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.List;

public class CirclePostAdapter extends LoadMoreAdapter<CirclePostAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Post>> {


    public CirclePostAdapter(List<Post> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new CirclePostAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circle_post, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, final int position) {
        // Everything below fills the holder from this one post. A view keeps its value from an
        // earlier bind unless a branch below sets it.
        final Post post = getDataList().get(position);
        ImageLoader.getInstance().displayImage(post.getAvatar(), holder.user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
        holder.user_name.setText(post.getNickname());
        holder.commit_time.setText(post.getFormatCreatedAt());
        // A zero praise count leaves the count view visible but empty. Any other count is shown as
        // a plain number, e.g. 12 shows "12".
        if (post.getPraiseCount() == 0) {
            holder.tv_praiseCount.setText("");
        } else {
            holder.tv_praiseCount.setText(post.getPraiseCount() + "");
        }

        // A zero comment count hides the view entirely, unlike the praise count. The VISIBLE call
        // in the other branch is needed because a recycled row may have been hidden for an earlier
        // post.
        if (post.getCommentCount() == 0) {
            holder.commentCount.setVisibility(View.GONE);
        } else {
            holder.commentCount.setText(post.getCommentCount() + "");
            holder.commentCount.setVisibility(View.VISIBLE);
        }
        // Type 3 posts get a fresh PicGridAdapter over the post's media list on every bind. For
        // other types the grid is only hidden, so its old adapter stays attached.
        if (post.getPostsType() == 3) {
            holder.ng_hotpost_pic.setVisibility(View.VISIBLE);
            holder.ng_hotpost_pic.setAdapter(new PicGridAdapter(holder.getItemView().getContext(), post.getPostsMedias(), 1));
        } else {
            holder.ng_hotpost_pic.setVisibility(View.GONE);
        }
        // Type 4 shows the video block and requires the media list to hold at least one entry,
        // since the first entry supplies the cover image URL.
        if (post.getPostsType() == 4) {
            holder.video_more.setVisibility(View.VISIBLE);
            // The cover is sized from the device width. On a 1080-pixel-wide screen it is 1080 /
            // 1.6 = 675 pixels wide and 675 / 1.4 = 482.14 high, cast down to 482. The casts
            // truncate rather than round.
            int videoWidth = (int) (UIUtils.getDeviceWidth(holder.getItemView().getContext()) / 1.6);
            int videoHeight = (int) (videoWidth / 1.4);
            // New params are built on each bind, so the size follows the current device width even
            // in a recycled row.
            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(videoWidth, videoHeight);
            holder.video_homepic.setLayoutParams(videoParams);
            ImageLoader.getInstance().displayImage(post.getPostsMedias().get(0).getScreenUrl(), holder.video_homepic, ImageDisplayOptUtils.getGrowthImageDisplayOpt());
        } else {
            holder.video_more.setVisibility(View.GONE);
        }


        // Type 2 rows show the title in the content view, an HTML-rendered summary and a cover,
        // and hide vv_empty. Every other type shows the post content after passing it through
        // emojiParser.demojizedText and hides the summary and cover. Both branches set all four
        // views, so a recycled row never keeps the other layout.
        if (post.getPostsType() == 2) {
            holder.content.setText(post.getTitle());
            holder.tv_summary.setVisibility(View.VISIBLE);
            holder.iv_cover_type2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(post.getCoverUrl(), holder.iv_cover_type2, ImageDisplayOptUtils.getGrowthImageDisplayOpt());
            holder.tv_summary.setText(Html.fromHtml(post.getSummary()));
            holder.vv_empty.setVisibility(View.GONE);

        } else {
            holder.vv_empty.setVisibility(View.VISIBLE);
            holder.tv_summary.setVisibility(View.GONE);
            holder.iv_cover_type2.setVisibility(View.GONE);
            holder.content.setText(emojiParser.demojizedText(post.getContent()));
        }

        // Only an isPraise value of exactly 1 selects the praised icon; 0 or any other value shows
        // the normal icon.
        if (post.getIsPraise() == 1) {
            holder.iv_zan_post.setImageResource(R.drawable.ic_post_detail_praise);
        } else {
            holder.iv_zan_post.setImageResource(R.drawable.ic_post_detail_praise_normal);
        }


    }

    /**
     * Holds direct references to the item_circle_post views, so binding does not search the view
     * tree again.
     */
    public static class MyViewHolder extends BaseViewHolder {
        public ImageView user_pic;
        public TextView user_name;
        public TextView commit_time;
        public TextView tv_praiseCount;
        public TextView commentCount;
        public TextView content;
        public ImageView video_homepic;
        public NoScrollGridView ng_hotpost_pic;
        public ImageView iv_zan_post;
        public ImageView iv_more;
        public FrameLayout video_more;
        public TextView tv_summary;
        public LinearLayout ll_parise;
        public View vv_empty;
        public ImageView iv_cover_type2;

        /**
         * Each ButterKnife.findById call looks up one id under itemView and casts the result to
         * the field's type. A missing id leaves its field null here, so the failure would only
         * show up when a bind touches it.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            this.content = (TextView) ButterKnife.findById(itemView, R.id.content);
            this.user_pic = (ImageView) ButterKnife.findById(itemView, R.id.user_pic);
            this.user_name = (TextView) ButterKnife.findById(itemView, R.id.user_name);
            this.commit_time = (TextView) ButterKnife.findById(itemView, R.id.commit_time);
            this.ng_hotpost_pic = (NoScrollGridView) ButterKnife.findById(itemView, R.id.ng_hotpost_pic);
            this.tv_praiseCount = (TextView) ButterKnife.findById(itemView, R.id.tv_praiseCount);
            this.commentCount = (TextView) ButterKnife.findById(itemView, R.id.commentCount);
            this.iv_more = (ImageView) ButterKnife.findById(itemView, R.id.iv_more);
            this.video_homepic = (ImageView) ButterKnife.findById(itemView, R.id.video_homepic);
            this.video_more = (FrameLayout) ButterKnife.findById(itemView, R.id.video_more);
            this.tv_summary = (TextView) ButterKnife.findById(itemView, R.id.tv_summary);
            this.vv_empty = ButterKnife.findById(itemView, R.id.vv_empty);
            this.iv_zan_post = (ImageView) ButterKnife.findById(itemView, R.id.iv_zan_post);
            this.ll_parise = ButterKnife.findById(itemView, R.id.ll_parise);
            this.iv_cover_type2 = ButterKnife.findById(itemView, R.id.iv_cover_type2);
        }

    }
}
