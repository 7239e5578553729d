/*
 * Binds a list of GrowthAlbum records into timeline rows, each showing the album text, its
 * creation time, a date header and a nested grid of media thumbnails. getView reuses a
 * GmViewHolder per row, sizes the grid from the media count, and gives the grid a fresh
 * GridAdapter over the same album so each cell loads its image through ImageLoader. Tapping a grid
 * cell opens Showvideo when the record type is 2, and GrowthMainPicActivity with all of the
 * album's images otherwise. The share button opens a bottom PickerDialog whose buttons pass the
 * album to one of the private share methods, which call SocialShareHelper or start
 * ShareEditorActivity and report the result as a toast. Each row compares its record time with the
 * row above it to decide whether to show a date header, so the order of the list affects what is
 * drawn.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.GrowthAlbum;
import com.drabevik.tongxue.model.entity.Media;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.drabevik.tongxue.ui.user.GrowthMainPicActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class GrowthMainNineAdapter extends BaseAdapter {

    /**
     * Backing data, which stays null after the one-argument constructor until setList is called;
     * getCount reports 0 while it is null, so no row is requested.
     */
    private List<GrowthAlbum> list;
    private Context context;
    /**
     * The share dialog fields are shared by all rows and replaced on every share click, so they
     * always refer to the most recently opened dialog.
     */
    private View mShareDialogView;
    private SocialShareHelper shareHelper;
    private PickerDialog mShareDialog;
    /**
     * The first four characters of DateUtils.getCurrentDate(), taken once when the adapter is
     * built and passed to getDateToStringMMDD for every row's date header.
     */
    private String tiemNow;

    public GrowthMainNineAdapter(Context context) {
        this.context = context;
        shareHelper = new SocialShareHelper(context);
        tiemNow = DateUtils.getCurrentDate().substring(0, 4);
    }

    public GrowthMainNineAdapter(Context context, List<GrowthAlbum> list) {
        this.list = list;
        this.context = context;
        shareHelper = new SocialShareHelper(context);
        tiemNow = DateUtils.getCurrentDate().substring(0, 4);
    }

    /**
     * Only swaps the reference; as with any BaseAdapter, the list redraws only after the caller
     * invokes notifyDataSetChanged.
     */
    public void setList(List<GrowthAlbum> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemview;
        // The album is captured as final so the click listeners created below still refer to this
        // row's album when they fire later.
        final GrowthAlbum growthAlbum = list.get(position);
        final GmViewHolder vh;
        // The first bind inflates the row and caches its child views in a GmViewHolder on the
        // view's tag; recycled rows read the holder back from the tag and skip the lookups.
        if (convertView == null) {
            itemview = View.inflate(context, R.layout.item_growthmiannine, null);
            vh = new GmViewHolder();
            vh.iv_video_cover = (ImageView) itemview.findViewById(R.id.iv_video_cover);
            vh.ng_growthmainnine_pic = (NoScrollGridView) itemview.findViewById(R.id.ng_growthmainnine_pic);
            vh.tv_growthmain_content = (TextView) itemview.findViewById(R.id.tv_growthmain_content);
            vh.tv_growthmain_time = (TextView) itemview.findViewById(R.id.tv_growthmain_time);
            vh.ll_growthmain_background = (LinearLayout) itemview.findViewById(R.id.ll_growthmain_background);
            vh.tv_growthmain_data = (TextView) itemview.findViewById(R.id.tv_growthmain_data);
            vh.iv_growthmain_yuan = (ImageView) itemview.findViewById(R.id.iv_growthmain_yuan);
            vh.view_growthmain22dp = itemview.findViewById(R.id.view_growthmain22dp);
            vh.ll_tv_growthmain_data = itemview.findViewById(R.id.ll_tv_growthmain_data);
            vh.fl_share = (FrameLayout) itemview.findViewById(R.id.fl_share);
            itemview.setTag(vh);

        } else {
            itemview = convertView;
            vh = (GmViewHolder) convertView.getTag();


        }
        // Picks the grid column count from the media count: 1 item gives 1 column, 2 or 4 give 2
        // columns (a 2x2 block for 4), 0 hides the grid and the video cover, and 3 or 5 and more
        // give 3 columns. Every branch sets visibility again because a recycled row may still hold
        // another row's state.
        if (list.get(position).getMediaList().size() == 1) {
            vh.ng_growthmainnine_pic.setVisibility(View.VISIBLE);
            vh.ng_growthmainnine_pic.setNumColumns(1);
        } else if (list.get(position).getMediaList().size() == 2 || list.get(position).getMediaList().size() == 4) {
            vh.ng_growthmainnine_pic.setVisibility(View.VISIBLE);
            vh.ng_growthmainnine_pic.setNumColumns(2);
        } else if (list.get(position).getMediaList().size() == 0) {
            vh.ng_growthmainnine_pic.setVisibility(View.GONE);
            vh.iv_video_cover.setVisibility(View.GONE);
        } else {
            vh.ng_growthmainnine_pic.setVisibility(View.VISIBLE);
            vh.ng_growthmainnine_pic.setNumColumns(3);
        }
        // The click listener is set again on every bind because recycled grid views keep the
        // listener of the row they last showed.
        if (list.get(position).getRecordType() == 2) { //视频
            vh.iv_video_cover.setVisibility(View.VISIBLE);
            vh.iv_video_cover.setAlpha(100);
            // Whichever cell is tapped, the first media item's video and image are sent, with the
            // FROM extra fixed at 2.
            vh.ng_growthmainnine_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {

                    Intent intent = new Intent(context, Showvideo.class);

                    intent.putExtra("URl", list.get(position).getMediaList().get(0).getVideo());
                    intent.putExtra("FROM", 2);
                    intent.putExtra("URIPIC", list.get(position).getMediaList().get(0).getImage());
                    context.startActivity(intent);


                }
            });

        } else {

            // The inner position parameter shadows the row position, so the position extra sent
            // below is the index of the tapped cell in the grid.
            vh.iv_video_cover.setVisibility(View.GONE);
            vh.ng_growthmainnine_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Builds two parallel lists in media order, image URIs and media ids, so index
                    // i of each describes the same media item.
                    ArrayList<String> uris = new ArrayList<>();
                    ArrayList<String> mediaIdList = new ArrayList<>();
                    for (Media media : growthAlbum.getMediaList()) {
                        uris.add(media.getImage());
                        mediaIdList.add(media.getId());
                    }
                    Intent intent = new Intent(context, GrowthMainPicActivity.class);
                    intent.putExtra("URIs", uris);
                    intent.putExtra("mediaIdList", mediaIdList);
                    intent.putExtra("growthId", growthAlbum.getId());
                    intent.putExtra("position", position);
                    context.startActivity(intent);

                }
            });

        }


        // A new GridAdapter is created on every bind so the nested grid always reflects the album
        // now bound to this row.
        vh.ng_growthmainnine_pic.setAdapter(new GridAdapter(position, list.get(position)));
        vh.tv_growthmain_content.setText(growthAlbum.getContent());
        vh.tv_growthmain_time.setText(" " + DateUtils.getDateToString(growthAlbum.getCreatedAt()));
        vh.tv_growthmain_data.setText(DateUtils.getDateToStringMMDD(growthAlbum.getRecordTime(), tiemNow));
        // Rows that share a record time form one group; only the first row of a group shows the
        // date header and circle. Example: record times [t, t, u] give a header on row 0, no
        // header on row 1, and a header again on row 2.
        if (position > 0) {

            // A repeated record time hides the header views, shows the spacer view and switches to
            // the continuation background.
            if (list.get(position).getRecordTime() == list.get(position - 1).getRecordTime()) {

                vh.ll_tv_growthmain_data.setVisibility(View.GONE);
                vh.view_growthmain22dp.setVisibility(View.VISIBLE);
                vh.iv_growthmain_yuan.setVisibility(View.GONE);
                vh.tv_growthmain_data.setVisibility(View.GONE);
                System.out.println(growthAlbum.getRecordTime() + DateUtils.getDateToStringMMDD(growthAlbum.getRecordTime(), tiemNow));
                vh.ll_growthmain_background.setBackgroundResource(R.drawable.ic_growth_blackground);

            } else {

                vh.ll_tv_growthmain_data.setVisibility(View.VISIBLE);
                vh.view_growthmain22dp.setVisibility(View.GONE);
                vh.tv_growthmain_data.setVisibility(View.VISIBLE);
                vh.ll_growthmain_background.setBackgroundResource(R.drawable.arrowbackground);
                vh.iv_growthmain_yuan.setVisibility(View.VISIBLE);


            }

        } else {

            vh.iv_growthmain_yuan.setVisibility(View.VISIBLE);
            vh.ll_tv_growthmain_data.setVisibility(View.VISIBLE);
            vh.view_growthmain22dp.setVisibility(View.GONE);
            vh.tv_growthmain_data.setVisibility(View.VISIBLE);
            vh.ll_growthmain_background.setBackgroundResource(R.drawable.arrowbackground);

        }

        // Each tap builds a new dialog and view, wires every share button to this row's album,
        // then shows the dialog at the bottom of the screen.
        vh.fl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog = new PickerDialog(context);
                mShareDialogView = View.inflate(context, R.layout.dialog_share_menu, null);

                mShareDialogView.findViewById(R.id.ibWeixinFriend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareWeixinFriend(growthAlbum);
                    }
                });
                mShareDialogView.findViewById(R.id.ibWeixinFriendArea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareWeixinFriendArea(growthAlbum);
                    }
                });
                mShareDialogView.findViewById(R.id.ibSinaWeibo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareWithCustomEditor(growthAlbum);
                    }
                });
                mShareDialogView.findViewById(R.id.ibQQFriend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareQQFriend(growthAlbum);
                    }
                });
                mShareDialogView.findViewById(R.id.ibQQRoom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareQQRoom(growthAlbum);
                    }
                });
                mShareDialogView.findViewById(R.id.ibNote).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareSMS(growthAlbum);
                    }
                });

                // Dismisses whatever dialog the shared field holds when tapped, which is the
                // dialog just created by this click.
                mShareDialogView.findViewById(R.id.tv_dissmiss).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShareDialog.dismiss();
                    }
                });
                mShareDialog.showBottom(mShareDialogView);

            }

        });
        return itemview;
    }

    /**
     * 点击后分享
     *
     * @param growthAlbum
     */
    private void shareWeixinFriend(GrowthAlbum growthAlbum) {
        // Record type 3 uses the launcher icon resource as the thumbnail; any other type uses the
        // first media image, so those albums need at least one media item or get(0) throws.
        if (growthAlbum.getRecordType() == 3) {
            // The title is a fixed string, the description is the album content and the link is
            // the album's H5 url; the callback only shows success or failure toasts, and onStart
            // does nothing.
            shareHelper.shareWeixinFriend("在星芽乐园发表成长相册 ", growthAlbum.getContent(),
                    R.mipmap.ic_launcher_2, growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        } else {
            shareHelper.shareWeixinFriend("在星芽乐园发表成长相册 ", growthAlbum.getContent(),
                    growthAlbum.getMediaList().get(0).getImage(), growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }
    }

    /**
     * Same thumbnail choice as shareWeixinFriend, sent through the helper's shareWeixinFriendArea
     * method instead.
     */
    private void shareWeixinFriendArea(GrowthAlbum growthAlbum) {
        if (growthAlbum.getRecordType() == 3) {
            shareHelper.shareWeixinFriendArea("在星芽乐园发表成长相册 ", growthAlbum.getContent(), R.mipmap.ic_launcher_2,
                    growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        } else {
            shareHelper.shareWeixinFriendArea("在星芽乐园发表成长相册 ", growthAlbum.getContent(), growthAlbum.getMediaList().get(0).getImage(),
                    growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }
    }

    /**
     * Shares through ShareEditorActivity instead of the helper, passing a type string, the fixed
     * title, and the content with a fixed tag appended to the end.
     */
    private void shareWithCustomEditor(GrowthAlbum growthAlbum) {
        final String content = growthAlbum.getContent();
        Intent intent = new Intent(context, ShareEditorActivity.class);
        intent.putExtra("type", "sina_weibo");
        intent.putExtra("title", "在星芽乐园发表成长相册 ");
        intent.putExtra("content", content + "@星芽乐园");
        // Non-type-3 albums send their first media image as imageUrl; type 3 sends no image and
        // sets the recommend flag instead.
        if (growthAlbum.getRecordType() != 3) { //显示图片
            intent.putExtra("imageUrl", growthAlbum.getMediaList().get(0).getImage());

        } else {
            intent.putExtra("recommend", true);
        }
        intent.putExtra("shareUrl", growthAlbum.getH5url());
        context.startActivity(intent);
    }

    /**
     * Same thumbnail choice as shareWeixinFriend, sent through the helper's shareQQFriend method.
     */
    private void shareQQFriend(GrowthAlbum growthAlbum) {
        if (growthAlbum.getRecordType() == 3) {
            shareHelper.shareQQFriend("在星芽乐园发表成长相册 ", growthAlbum.getContent(), R.mipmap.ic_launcher_2,
                    growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        } else {
            shareHelper.shareQQFriend("在星芽乐园发表成长相册 ", growthAlbum.getContent(), growthAlbum.getMediaList().get(0).getImage(),
                    growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }
    }

    /**
     * Same thumbnail choice as shareWeixinFriend, sent through the helper's shareQQRoom method.
     */
    private void shareQQRoom(GrowthAlbum growthAlbum) {
        if (growthAlbum.getRecordType() == 3) {
            shareHelper.shareQQRoom("在星芽乐园发表成长相册 ", growthAlbum.getContent(), R.mipmap.ic_launcher_2,
                    growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        } else {
            shareHelper.shareQQRoom("在星芽乐园发表成长相册 ", growthAlbum.getContent(), growthAlbum.getMediaList().get(0).getImage(),
                    growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                        @Override
                        public void shareSucc() {
                            ToastUtils.show(context, "分享成功");
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(context, "分享失败");
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }
    }

    /**
     * Folds the fixed prefix and the album content into a single text and passes null for both
     * middle arguments, so no media item is needed and the record type is not checked.
     */
    private void shareSMS(GrowthAlbum growthAlbum) {
        shareHelper.shareSMS("在星芽乐园发表成长相册: " + growthAlbum.getContent(), null, null,
                growthAlbum.getH5url(), new SocialShareHelper.ShareCallback() {
                    @Override
                    public void shareSucc() {
                        ToastUtils.show(context, "分享成功");
                    }

                    @Override
                    public void shareFail() {
                        ToastUtils.show(context, "分享失败");
                    }

                    @Override
                    public void onStart() {
                    }
                });
    }

    /**
     * Feeds the nested grid of one row, holding that row's index and album; an inner class so it
     * can read the outer list and context.
     */
    public class GridAdapter extends BaseAdapter {
        int position;

        private LayoutInflater inflater;
        GrowthAlbum growthAlbum;

        GridAdapter(int position, GrowthAlbum growthAlbum) {
            this.position = position;
            this.growthAlbum = growthAlbum;
            this.inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // The count is read from the outer list at the stored row index, while getView reads
            // the stored album, so both describe the same album as long as the outer list does not
            // change between binds.
            return list.get(position).getMediaList().size();

        }

        @Override
        public Object getItem(int position) {
            // Returns null and 0 for items and ids; the grid's click listener works only with
            // positions.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell view is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.item_published_grida, parent, false);
            ImageView item_grida_image = (ImageView) view
                    .findViewById(R.id.item_grida_image);
            // Appends a size suffix to each image URL based on the album's media count: 3 or 5 and
            // more use the first suffix, 2 or 4 use the second, and a single item uses the third.
            // These match the 3, 2 and 1 column layouts chosen in the outer getView.
            if (growthAlbum.getMediaList().size() == 3 || growthAlbum.getMediaList().size() >= 5) {

                ImageLoader.getInstance().displayImage(growthAlbum.getMediaList().get(position).getImage() + "@110h_160w_1e_1c", item_grida_image);
            } else {
                if (growthAlbum.getMediaList().size() == 2 || growthAlbum.getMediaList().size() == 4) {
                    ImageLoader.getInstance().displayImage(growthAlbum.getMediaList().get(position).getImage() + "@220h_320w_1e_1c", item_grida_image);
                } else {
                    ImageLoader.getInstance().displayImage(growthAlbum.getMediaList().get(position).getImage() + "@330h_480w_1e_1c", item_grida_image);
                }
            }

            return view;
        }

    }

    /**
     * Caches a row's child views on its tag so rebinding a recycled row needs no findViewById
     * calls.
     */
    public class GmViewHolder {
        NoScrollGridView ng_growthmainnine_pic;     //九宫格
        TextView tv_growthmain_content;         //内容
        TextView tv_growthmain_time;          //时间点后面的时间
        LinearLayout ll_growthmain_background;      //区域背景
        ImageView iv_video_cover; //视频显示
        TextView tv_growthmain_data;    //10月1日显示
        ImageView iv_growthmain_yuan;        //圆圈显示隐藏
        /**
         * The spacer and the date-header container are always given opposite visibilities: the
         * spacer shows on continuation rows and the header shows on rows that start a group.
         */
        View view_growthmain22dp;
        View ll_tv_growthmain_data;
        FrameLayout fl_share;

    }
}
