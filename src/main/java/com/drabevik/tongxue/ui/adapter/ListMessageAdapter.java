/*
 * Binds a list of Msg entries to item_me_message rows. Each row shows the sender's avatar,
 * nickname, message text and time, plus a preview of the post the message belongs to. The preview
 * depends on the post type: type 1 shows text, type 2 a cover image, type 3 its first picture,
 * which opens all its pictures in GrowthMainPicActivity when tapped, and type 4 a screen image
 * under a cover overlay. The two LoadMoreAdapter overrides share no state apart from the list
 * given at construction, which is read back through getDataList.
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

public class ListMessageAdapter extends LoadMoreAdapter<ListMessageAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Msg>> {

    /**
     * Hands the list to LoadMoreAdapter; each bind reads its entry back through getDataList().
     */
    public ListMessageAdapter(List<Msg> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. Inflating against parent with
        // attachToRoot false gives the row the parent's layout params but leaves attaching it to
        // the RecyclerView.
        return new ListMessageAdapter.MyViewHodler(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_message, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(final ListMessageAdapter.MyViewHodler holder, final int position) {
        // The position is used directly as an index into the data list.
        final Msg msg = getDataList().get(position);
        // Rows are recycled, so each bind first restores the defaults: image preview shown, text
        // preview and cover overlay hidden, no tap action. Post types other than 1 to 4 keep these defaults.
        holder.rl_iv_comment.setVisibility(View.VISIBLE);
        holder.rl_iv_comment.setOnClickListener(null);
        holder.rl_iv_comment.setClickable(false);
        holder.rl_type1.setVisibility(View.GONE);
        holder.iv_type4_cover.setVisibility(View.GONE);

        // getPosts() must return a post for every message, since its type and fields are read with
        // no null check.
        switch (msg.getPosts().getPostsType()) {
            // Text-only post: the image area is hidden and the post content takes its place.
            case 1:
                holder.rl_iv_comment.setVisibility(View.GONE);
                holder.rl_type1.setVisibility(View.VISIBLE);
                holder.tv_type1.setText(msg.getPosts().getContent());
                break;
            // Type 2 sets no tap action, so the listener cleared above leaves the preview inert.
            case 2:
                ImageLoader.getInstance().displayImage(msg.getPosts().getCoverUrl() + "@200h_200w_1e_1c",
                        holder.iv_comment, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                break;
            // Types 3 and 4 need at least one entry in getPostsMedias(), because get(0) throws
            // IndexOutOfBoundsException on an empty list.
            case 3:
                ImageLoader.getInstance().displayImage(msg.getPosts().getPostsMedias().get(0).getMediaUrl()
                        + "@200h_200w_1e_1c", holder.iv_comment, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                // The listener is installed on every type 3 bind and cleared on every other bind.
                // A reused row therefore never opens another post's pictures. setOnClickListener
                // also makes the view clickable again after the reset above.
                holder.rl_iv_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL list is built when the row is tapped, not when it is bound. For
                        // example, a post with three media entries passes three URLs.
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < msg.getPosts().getPostsMedias().size(); i++) {
                            list.add(msg.getPosts().getPostsMedias().get(i).getMediaUrl());
                        }
                        // The context comes from the item view, which was inflated with the
                        // parent's context.
                        Intent intent = new Intent(holder.getItemView().getContext(), GrowthMainPicActivity.class);
                        intent.putStringArrayListExtra("URIs", list);
                        // Index 0 opens the viewer on the same picture that the thumbnail shows.
                        intent.putExtra("position", 0);
                        holder.getItemView().getContext().startActivity(intent);
                    }
                });
                break;
            // The overlay marks this type, and the thumbnail uses the first media entry's screen
            // URL instead of its media URL.
            case 4:
                holder.iv_type4_cover.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(msg.getPosts().getPostsMedias().get(0).getScreenUrl()
                        + "@200h_200w_1e_1c", holder.iv_comment, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                break;
        }
        // These fields are set after the switch, so every post type gets them. The avatar URL is
        // loaded as is, without the size suffix used for previews.
        ImageLoader.getInstance().displayImage(msg.getSenderAvatar(), holder.user_pic,
                ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.user_name.setText(msg.getSenderNickname());
        holder.tv_comment_content.setText(msg.getMessageContent());
        holder.commit_time.setText(msg.getFormatCreatedAt());
    }

    /**
     * Looks up each child view once per inflated row. The fields are package-private so that the
     * enclosing adapter can read them directly.
     */
    public static class MyViewHodler extends BaseViewHolder {
        CircleImageView user_pic;
        TextView user_name, tv_comment_content, commit_time, tv_type1;
        ImageView iv_comment, iv_type4_cover;
        RelativeLayout rl_type1, rl_iv_comment;
        public LinearLayout ll_content;

        public MyViewHodler(View itemView) {
            super(itemView);
            user_pic = ButterKnife.findById(itemView, R.id.user_pic);
            user_name = ButterKnife.findById(itemView, R.id.user_name);
            tv_comment_content = ButterKnife.findById(itemView, R.id.tv_comment_content);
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
