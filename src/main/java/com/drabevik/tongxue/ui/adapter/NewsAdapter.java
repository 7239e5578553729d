/*
 * Feeds rows of the news list. Each Infocenter post becomes an item_news row showing the author,
 * the time, the text, images or a video cover, the names of users who praised it, its comments and
 * a delete button. The base LoadMoreAdapter calls onWrapCreateViewHolder, which also loads the
 * signed-in user, and then onWrapBindViewHolder fills a recycled holder. Because holders are
 * reused, every branch of the bind either resets or overwrites each view it touches. getTime and
 * getDate turn a millisecond timestamp into a relative label followed by HH:mm.
 */
package com.drabevik.tongxue.ui.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Icomment;
import com.drabevik.tongxue.model.entity.Imedia;
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.model.entity.Praise;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.supportclas.GridViewAdapter;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.drabevik.tongxue.ui.base.NoScrollGridView_copy;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.UIUtils;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends LoadMoreAdapter<NewsAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Infocenter>> {


    /**
     * Screen width in pixels, read again on every bind. It becomes the width of the image grid and
     * both sides of the square video frame.
     */
    private int deviceWidth;

    /**
     * Signed-in user, refreshed whenever a holder is created. The bind compares each post's owner
     * against this user, so a holder must be created before any row is bound.
     */
    private User user;

    public NewsAdapter(List<Infocenter> dataList) {
        super(dataList);
    }

    @Override
    public MyViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // Reloaded on each creation, so a change of stored user shows up in rows created after it.
        user = SPUtil.getUser(parent.getContext());
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false));
        return holder;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {

        Log.e("testInAdapter", "onWrapBindViewHolder");

        deviceWidth = UIUtils.getDeviceWidth(holder.getItemView().getContext());
        Infocenter infocenter = getDataList().get(position);
        //将头像显示
        ImageLoader.getInstance().displayImage(infocenter.getAvatar(), holder.user_pic, ImageDisplayOptUtils.getUserPicDisplayOpt());
        holder.user_name.setText(infocenter.getNickname());
        holder.commit_time.setText(getTime(infocenter.getCreatedAt()));
        holder.news_content.setText(infocenter.getContent());
        //获取图片
        if (infocenter.getInfoType() == 1) {//显示图片
            holder.video_more.setVisibility(View.GONE);
            ArrayList<Imedia> mediaList = infocenter.getMediaList();
            ArrayList<String> imageList = new ArrayList<>();
            for (int i = 0; i < mediaList.size(); i++) {
                String image = mediaList.get(i).getImage();
                imageList.add(image);
                LogUtils.d("xutianyi", image + position);
            }
            // Column count by image count: 1→1, 2→2, 3→3, 4→2 (a 2×2 block), 5 or more→3. With no
            // images no branch runs, and the grid keeps the column count left over from the
            // recycled row.
            if (imageList.size() == 1) {
                holder.dongtai_picdisplay.setNumColumns(1);
            } else if (imageList.size() == 2) {
                holder.dongtai_picdisplay.setNumColumns(2);
            } else if (imageList.size() == 3) {
                holder.dongtai_picdisplay.setNumColumns(3);
            } else if (imageList.size() == 4) {
                holder.dongtai_picdisplay.setNumColumns(2);
            } else if (imageList.size() >= 5) {
                holder.dongtai_picdisplay.setNumColumns(3);
            }
            // The grid is forced to the full screen width, and its height wraps however many rows
            // the column count produces.
            ViewGroup.LayoutParams params = holder.dongtai_picdisplay.getLayoutParams();
            params.width = deviceWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.dongtai_picdisplay.setLayoutParams(params);
            holder.dongtai_picdisplay.setVisibility(View.VISIBLE);
            // A new GridViewAdapter is built on every bind, so the grid never shows the previous
            // row's images.
            holder.dongtai_picdisplay.setAdapter(new GridViewAdapter(imageList, holder.getItemView().getContext()));
        } else if (infocenter.getInfoType() == 2) {//显示视频
            holder.dongtai_picdisplay.setVisibility(View.GONE);
            holder.video_more.setVisibility(View.VISIBLE);
            ImageView imv = (ImageView) holder.video_more.findViewById(R.id.video_homepic);
            // The video frame is sized deviceWidth × deviceWidth, a square as wide as the screen.
            ViewGroup.LayoutParams params = holder.video_more.getLayoutParams();
            params.width = deviceWidth;
            params.height = deviceWidth;
            holder.video_more.setLayoutParams(params);
            // The cover is the first media entry's image, so a type-2 post needs at least one
            // media item.
            ImageLoader.getInstance().displayImage(infocenter.getMediaList().get(0).getImage().toString(), imv);
        } else {
            holder.dongtai_picdisplay.setVisibility(View.GONE);
            holder.video_more.setVisibility(View.GONE);
        }
        //显示点赞
        List<Praise> mpraiseList = infocenter.getPraiseList();
        // With praises, the old name views are cleared first, and thumb_up is selected only when
        // getIsPraise() is 1. Then one coloured TextView per praiser is appended, each name
        // followed by a space.
        if (mpraiseList.size() != 0) {
            holder.praise_more.removeAllViews();
            holder.praise_container.setVisibility(View.VISIBLE);
            if(infocenter.getIsPraise()==1){
                holder.thumb_up.setSelected(true);
            }else {
                holder.thumb_up.setSelected(false);
            }
            for (int i = 0; i < mpraiseList.size(); i++) {
                Log.e("test_praise",infocenter.getIsPraise()+"    "+position);
                TextView tv = new TextView(holder.getItemView().getContext());
                tv.setTextColor(Color.parseColor("#6979cd"));
                tv.setText(mpraiseList.get(i).getNickname().toString() + " ");
                holder.praise_more.addView(tv);
            }
        } else {
            // With no praises, the praise block is hidden and the thumb is shown unselected,
            // whatever getIsPraise() returns.
            holder.thumb_up.setSelected(false);
            holder.praise_more.removeAllViews();
            holder.praise_container.setVisibility(View.GONE);
        }

        //显示评论
        List<Icomment> mlist = infocenter.getCommentList();
        if (mlist.size() == 0) {
            holder.comment_more.removeAllViews();
            holder.comment_container.setVisibility(View.GONE);
        } else {
            // The holder is recycled, so without this clear the comments of earlier rows would
            // stay above this post's comments.
            holder.comment_more.removeAllViews();  //这一句，非常重要
            holder.comment_container.setVisibility(View.VISIBLE);
            for (int i = 0; i < mlist.size(); i++) {
                TextView tv = new TextView(holder.getItemView().getContext());
                tv.setText(mlist.get(i).getContent());
                // Header is "nick@replyNick: " when the comment is a reply, otherwise "nick:  "
                // with two spaces. The comment text follows the header.
                String s;
                if (mlist.get(i).getReplyNickname() != null) {
                    s = mlist.get(i).getNickname() + "@" + mlist.get(i).getReplyNickname() + ": " + mlist.get(i).getContent().toString();
                } else
                    s = mlist.get(i).getNickname() + ":  " + mlist.get(i).getContent().toString();
                SpannableString styledText = new SpannableString(s);
                // Colors from the start through the colon that ends the header, inclusive, also
                // when a nickname holds a colon. For "Ann@Bob: hi" that is indices 0–7, "Ann@Bob:".
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#6979cd")), 0, s.lastIndexOf(":", s.length() - mlist.get(i).getContent().toString().length()) + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv.setText(styledText);
                // ARGB value: fully opaque light grey behind each comment line.
                tv.setBackgroundColor(0xfff8f8f8);
                holder.comment_more.addView(tv);
            }
        }
        //控制点赞和更多之间的线条
        if (mpraiseList.size() != 0 && mlist.size() != 0)
            holder.line.setVisibility(View.VISIBLE);
        else
            holder.line.findViewById(R.id.line_item).setVisibility(View.GONE);
        // The delete button appears only on posts whose user id equals the signed-in user's id.
        if (infocenter.getUserId() == user.getId())
            holder.delete.setVisibility(View.VISIBLE);
        else
            holder.delete.setVisibility(View.GONE);

    }

    /**
     * Row views for one post. ButterKnife fills the public fields through the generated binder,
     * and the adapter writes them directly during the bind.
     */
    public static class MyViewHolder extends BaseViewHolder {
        @Bind(R.id.user_pic)
        public ImageView user_pic;
        @Bind(R.id.user_name)
        public TextView user_name;
        @Bind(R.id.commit_time)
        public TextView commit_time;
        @Bind(R.id.content)
        public TextView news_content;
        @Bind(R.id.dongtai_picdisplay)
        public NoScrollGridView_copy dongtai_picdisplay;
        @Bind(R.id.video_more)
        public FrameLayout video_more;
        @Bind(R.id.praise_container)
        public LinearLayout praise_container;
        @Bind(R.id.praise_more)
        public LinearLayout praise_more;
        @Bind(R.id.thumb_up)
        public ImageView thumb_up;
        @Bind(R.id.comment_container)
        public LinearLayout comment_container;
        @Bind(R.id.comment_more)
        public LinearLayout comment_more;
        @Bind(R.id.line_item)
        public View line;
        @Bind(R.id.comment)
        public LinearLayout comment;
        @Bind(R.id.delete)
        public ImageView delete;
        @Bind(R.id.share)
        public LinearLayout share;
        @Bind(R.id.ll_thumb_up)
        public LinearLayout ll_thumb_up;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills every @Bind field by id. A missing id fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }


    //获取时间差
    public static String getTime(long timestamp) {
        // Formats the timestamp in the device's default time zone. Fixed character positions are
        // then cut out: 11–15 hold HH:mm, 5–6 the month and 8–9 the day. A post from the current
        // year (the first four characters match now) gets getDate's label. Any other year gets the
        // month and day with leading zeros dropped by parseInt, so month "03" becomes 3. The clock
        // time is appended with no separator. If an exception occurs, the stack trace is printed
        // and whatever time held at that moment is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = null;
        try {
            String new_time = sdf.format(new Timestamp(timestamp));
            time = new_time.substring(11, 16);
            String month = new_time.substring(5, 7);
            String day = new_time.substring(8, 10);
            if (new_time.substring(0, 4).equals(sdf.format(new Date()).substring(0, 4))) {
                time = getDate(month, day) + time;
            } else {
                time = Integer.parseInt(month) + "月" + Integer.parseInt(day) + "日" + time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    //获取时间格式
    public static String getDate(String month, String day) {
        // Compares the month and day against the current clock as two-digit strings. Same month,
        // current day "15", post day "13": daysAgo = 15 − 13 = 2, which gives the day-before
        // label. A negative difference (a later day) and any other gap fall to the default "M月D日"
        // form.
        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = new Date();
        String now = sdf.format(d);
        String nowmonth = now.substring(5, 7);
        String nowday = now.substring(8, 10);
        // a different month never counts as today, yesterday or the day before
        int daysAgo = nowmonth.equals(month) ? Integer.parseInt(nowday) - Integer.parseInt(day) : -1;
        switch (daysAgo) {
            case 0:
                result = "今天";
                break;
            case 1:
                result = "昨天";
                break;
            case 2:
                result = "前天";
                break;
            default:
                String s1 = "" + Integer.parseInt(month) + "月";
                String s2 = "" + Integer.parseInt(day) + "日";
                result = s1 + s2;
                break;
        }
        return result;
    }
}
