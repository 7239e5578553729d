/*
 * Binds community posts into rows of a paging RecyclerView adapter whose header, footer and
 * load-more handling come from LoadMoreAdapter. Each row shows the author's avatar, name, time,
 * circle name and counts, then switches its media on getPostsType. Type 3 shows a picture grid and
 * type 4 a video cover sized from the screen width. Type 2 shows title, summary and cover as its
 * text, and every other type shows the post body. Each shown toggle sets visibility or text in
 * both branches, so a recycled holder does not keep the previous post's layout.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class HotPostAdapter extends LoadMoreAdapter<HotPostAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Post>> {

    /**
     * Hands the post list to LoadMoreAdapter, which supplies it back through getDataList.
     */
    public HotPostAdapter(List<Post> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Every content row uses item_hotpost; rows for other view types are not built here.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotpost, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes getDataList directly, so it has to be the data index, without any
        // header offset.
        Post post = getDataList().get(position);
        ImageLoader.getInstance().displayImage(post.getAvatar(), holder.user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
        holder.user_name.setText(post.getNickname());
        holder.commit_time.setText(post.getFormatCreatedAt());
        holder.tv_circlename.setText(post.getCircleName());
        // Zero praises shows empty text rather than "0"; a count of 12 shows "12".
        if (post.getPraiseCount() == 0) {
            holder.tv_praiseCount.setText("");
        } else {
            holder.tv_praiseCount.setText("" + post.getPraiseCount());
        }
        // Unlike the praise count, a zero comment count hides its view entirely instead of
        // clearing the text.
        if (post.getCommentCount() != 0) {
            holder.commentCount.setText("" + post.getCommentCount());
            holder.commentCount.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setVisibility(View.GONE);
        }

        // Only type 3 shows the picture grid, and a new PicGridAdapter is built from the post's
        // media list on every bind.
        if (post.getPostsType() == 3) {
            holder.ng_hotpost_pic.setVisibility(View.VISIBLE);
            holder.ng_hotpost_pic.setAdapter(new PicGridAdapter(holder.getItemView().getContext(), post.getPostsMedias(), 1));
        } else {
            holder.ng_hotpost_pic.setVisibility(View.GONE);
        }

        /**以下是横屏显示的视频类型动态*/
        if (post.getPostsType() == 4) {
            holder.video_more.setVisibility(View.VISIBLE);
            // On a screen 1080 pixels wide the cover is 1080 / 1.6 = 675 wide and 675 / 1.4 ≈
            // 482.14, truncated to 482 high.
            int width = (int) (UIUtils.getDeviceWidth(holder.getItemView().getContext()) / 1.6);
            int height = (int) (width / 1.4);
            // These params replace whatever layout params the cover view had from the layout file.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            holder.video_homepic.setLayoutParams(params);
            // Type 4 posts must carry at least one media item. Only the first item's screen URL is
            // loaded.
            ImageLoader.getInstance().displayImage(post.getPostsMedias().get(0).getScreenUrl(), holder.video_homepic, ImageDisplayOptUtils.getGrowthImageDisplayOpt());

        } else {
            holder.video_more.setVisibility(View.GONE);
        }
        // Type 2 shows the title in the main text together with a summary and cover, and it is the
        // only type that hides vv_empty.
        if (post.getPostsType() == 2) {

            holder.content.setText(post.getTitle());
            holder.tv_summary.setVisibility(View.VISIBLE);
            holder.tv_summary.setText(post.getSummary());
            holder.iv_cover_type2.setVisibility(View.VISIBLE);
            // Appending an empty string turns a null cover URL into the text "null" instead of
            // passing null to the loader.
            ImageLoader.getInstance().displayImage(post.getCoverUrl() + "", holder.iv_cover_type2, ImageDisplayOptUtils.getGrowthImageDisplayOpt());

            holder.vv_empty.setVisibility(View.GONE);

        } else {
            // Every type other than 2 shows vv_empty and hides the summary and cover, so a
            // recycled type 2 row does not leave them visible.
            holder.vv_empty.setVisibility(View.VISIBLE);

            holder.tv_summary.setVisibility(View.GONE);
            holder.iv_cover_type2.setVisibility(View.GONE);
            // Other types, including 3 and 4, show the post body after passing it through
            // emojiParser.demojizedText.
            holder.content.setText(emojiParser.demojizedText(post.getContent()));

        }

    }

    /**
     * 普通内容ViewHolder 视图
     */
    public static class MyViewHolder extends BaseViewHolder {
        public TextView content;
        public ImageView user_pic;
        public TextView user_name;
        public TextView commit_time;
        public NoScrollGridView ng_hotpost_pic;
        public TextView tv_circlename;
        public TextView tv_praiseCount;
        public TextView commentCount;
        public ImageView iv_more;
        public ImageView video_homepic;
        public FrameLayout video_more;
        public TextView tv_summary;
        public View vv_empty;
        public ImageView iv_cover_type2;

        /**
         * Each child view is looked up once per holder, so binding only sets content and
         * visibility.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            content = ButterKnife.findById(itemView, R.id.content);
            user_pic = ButterKnife.findById(itemView, R.id.user_pic);
            user_name = ButterKnife.findById(itemView, R.id.user_name);
            commit_time = ButterKnife.findById(itemView, R.id.commit_time);
            ng_hotpost_pic = ButterKnife.findById(itemView, R.id.ng_hotpost_pic);
            tv_circlename = ButterKnife.findById(itemView, R.id.tv_circlename);
            tv_praiseCount = ButterKnife.findById(itemView, R.id.tv_praiseCount);
            commentCount = ButterKnife.findById(itemView, R.id.commentCount);
            iv_more = ButterKnife.findById(itemView, R.id.iv_more);
            video_homepic = ButterKnife.findById(itemView, R.id.video_homepic);
            video_more = ButterKnife.findById(itemView, R.id.video_more);
            tv_summary = ButterKnife.findById(itemView, R.id.tv_summary);
            vv_empty = ButterKnife.findById(itemView, R.id.vv_empty);
            iv_cover_type2 = ButterKnife.findById(itemView, R.id.iv_cover_type2);

        }
    }
}
