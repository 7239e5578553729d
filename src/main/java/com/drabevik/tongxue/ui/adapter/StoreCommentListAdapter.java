/*
 * Binds store comments into a LoadMoreAdapter, which supplies the header and footer holders and
 * calls the onWrap methods for data rows. Each comment row shows the author's avatar, nickname,
 * date, star rating and text. Below them is a strip of thumbnails built from the comment's images.
 * The data list is handed to the base class and read back through getDataList.
 */
package com.drabevik.tongxue.ui.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.StoreComment;
import com.drabevik.tongxue.model.entity.TxImage;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.UIUtils;

import java.util.List;

/**
 * 门店的全部评论
 */
public class StoreCommentListAdapter extends LoadMoreAdapter<StoreCommentListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<StoreComment>> {

    public StoreCommentListAdapter(List<StoreComment> dataList) {
        super(dataList);
    }

    public static class MyViewHodler extends BaseViewHolder {
        ImageView ivAvatar;
        TextView tvNickname;
        TextView tvTime;
        RatingBar rbComment;
        TextView tvContent;
        LinearLayout llImages;

        public MyViewHodler(View itemView) {
            super(itemView);
            ivAvatar = ButterKnife.findById(itemView, R.id.ivAvatar);
            tvNickname = ButterKnife.findById(itemView, R.id.tvNickname);
            tvTime = ButterKnife.findById(itemView, R.id.tvTime);
            rbComment = ButterKnife.findById(itemView, R.id.rbComment);
            tvContent = ButterKnife.findById(itemView, R.id.tvContent);
            llImages = ButterKnife.findById(itemView, R.id.llImages);
        }
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_comment, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        // position is used directly as an index into getDataList().
        StoreComment comment = getDataList().get(position);
        ImageLoader.getInstance().displayImage(comment.getAvatar(), holder.ivAvatar, ImageDisplayOptUtils.getUserDisplayOpt());
        holder.tvNickname.setText(comment.getNickname());
        // createdAt is passed to DateFormat.format as milliseconds since the epoch. A zero or
        // negative value leaves the text empty, so a recycled row does not keep an old date.
        holder.tvTime.setText(comment.getCreatedAt() > 0 ? DateFormat.format("yyyy-MM-dd", comment.getCreatedAt()) : "");
        holder.rbComment.setRating(comment.getTotalRating());
        holder.tvContent.setText(comment.getContent());
        // Thumbnails are rebuilt on every bind. The old views are removed first because a recycled
        // holder still holds the previous comment's images.
        holder.llImages.removeAllViews();
        // A null image list leaves the strip empty.
        if (comment.getImages() != null) {
            // The 70 dp size is converted to pixels once per bind and used for both width and
            // height, so each thumbnail is a center-cropped square.
            int size = UIUtils.convertDpToPixel(70, holder.getItemView().getContext());
            for (TxImage image : comment.getImages()) {
                ImageView iv = new ImageView(holder.getItemView().getContext());
                iv.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage(image.getImgUrl(), iv, ImageDisplayOptUtils.getCommentOfStoreImageDisplayOpt());
                holder.llImages.addView(iv);
            }
        }
    }
}
