/*
 * Binds Msg entries to item_me_parise rows. The post preview works the same way as in the message
 * list, but the row has no message text. Each row shows the sender's avatar, nickname and time,
 * and the post type chooses the preview: type 1 shows text, type 2 a cover image, type 3 its first
 * picture, which opens every picture in GrowthMainPicActivity when tapped, and type 4 a screen
 * image with a cover overlay. The only state is the list passed to LoadMoreAdapter, read on each
 * bind through getDataList.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Msg;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ListPariseAdapter extends LoadMoreAdapter<ListPariseAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Msg>> {

    public ListPariseAdapter(List<Msg> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_me_parise regardless of viewType. The view is not attached here
        // because the RecyclerView attaches it itself.
        return new ListPariseAdapter.MyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_parise, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(final ListPariseAdapter.MyViewHolder holder, final int position) {
        // The position indexes getDataList() directly.
        final Msg msg = getDataList().get(position);
        // Holders are reused, so each bind restores the defaults first. Otherwise a row last bound
        // to a type 1 post would keep its image area hidden, and one last bound to type 3 would
        // keep opening another post's pictures. Types outside 1 to 4 end with these defaults.
        holder.rl_iv_comment.setVisibility(View.VISIBLE);
        holder.rl_iv_comment.setOnClickListener(null);
        holder.rl_iv_comment.setClickable(false);
        holder.rl_type1.setVisibility(View.GONE);
        holder.iv_type4_cover.setVisibility(View.GONE);

        // getPosts() is dereferenced without a null check, so every message must carry a post.
        switch (msg.getPosts().getPostsType()) {
            // Text post: the content replaces the image preview.
            case 1:
                holder.rl_iv_comment.setVisibility(View.GONE);
                holder.rl_type1.setVisibility(View.VISIBLE);
                holder.tv_type1.setText(msg.getPosts().getContent());
                break;
            // The cover URL gets the same fixed suffix used for every preview, and no tap action
            // is set.
            case 2:
                ImageLoader.getInstance().displayImage(msg.getPosts().getCoverUrl() + "@200h_200w_1e_1c",
                        holder.iv_comment, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                break;
            // Types 3 and 4 read getPostsMedias().get(0), so they need a non-empty media list.
            case 3:
                ImageLoader.getInstance().displayImage(msg.getPosts().getPostsMedias().get(0).getMediaUrl()
                        + "@200h_200w_1e_1c", holder.iv_comment, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                // The listener captures this bind's msg and holder. Setting a listener also makes
                // the area clickable again after the reset.
                holder.rl_iv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All media URLs are collected at tap time. For example, two media entries
                        // give a two-element list, opened at index 0.
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < msg.getPosts().getPostsMedias().size(); i++) {
                            list.add(msg.getPosts().getPostsMedias().get(i).getMediaUrl());
                        }
                        Intent intent = new Intent(holder.getItemView().getContext(), GrowthMainPicActivity.class);
                        intent.putStringArrayListExtra("URIs", list);
                        intent.putExtra("position", 0);
                        holder.getItemView().getContext().startActivity(intent);
                    }
                });
                break;
            // Type 4 shows the overlay and takes the first media's screen URL rather than its
            // media URL.
            case 4:
                holder.iv_type4_cover.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(msg.getPosts().getPostsMedias().get(0).getScreenUrl()
                        + "@200h_200w_1e_1c", holder.iv_comment, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                break;
        }
        // The avatar, nickname and time are set for every post type. The avatar URL gets no size
        // suffix.
        ImageLoader.getInstance().displayImage(msg.getSenderAvatar(), holder.user_pic,
                ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.user_name.setText(msg.getSenderNickname());
        // Unlike the message list, no content text is bound, and the holder has no view for it.
        holder.commit_time.setText(msg.getFormatCreatedAt());
    }

    /**
     * Caches the row's child views once at creation; the package-private fields are read directly
     * by the adapter.
     */
    public static class MyViewHolder extends BaseViewHolder {
        CircleImageView user_pic;
        TextView user_name, commit_time, tv_type1;
        ImageView iv_comment, iv_type4_cover;
        RelativeLayout rl_type1, rl_iv_comment;
        public LinearLayout ll_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            user_pic = ButterKnife.findById(itemView, R.id.user_pic);
            user_name = ButterKnife.findById(itemView, R.id.user_name);
            commit_time = ButterKnife.findById(itemView, R.id.commit_time);
            iv_comment = ButterKnife.findById(itemView, R.id.iv_comment);
            tv_type1 = ButterKnife.findById(itemView, R.id.tv_type1);
            rl_type1 = ButterKnife.findById(itemView, R.id.rl_type1);
            iv_type4_cover = ButterKnife.findById(itemView, R.id.iv_type4_cover);
            rl_iv_comment = ButterKnife.findById(itemView, R.id.rl_iv_comment);
            ll_content = ButterKnife.findById(itemView, R.id.ll_content);
        }
    }
}
