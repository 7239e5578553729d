/*
 * Edits one existing growth-album record, chosen by the "position" extra as an index into the
 * shared list Bimp.list, and the screen varies by record type: 3 is text only, 2 is video, 1 is
 * images. For images, kept remote media sit in Bimp.medias (counted by picnum), and new local
 * paths go into Bimp.drr. GridAdapter.loading decodes those paths on a worker thread into Bimp.bmp
 * and advances Bimp.max, and the grid shows remote images, then local bitmaps, then an add cell.
 * The Release button validates the input, builds a Growth in uploadBase and asks the presenter to
 * delete removed media and save. The view callback edit(GrowthAlbum) then sets result 202, starts
 * sharing to the first checked platform and closes. finish asks for confirmation until isFinish is
 * set, and onDestroy clears the shared Bimp image state.
 */
package com.drabevik.tongxue.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnCheckedChanged;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Growth;
import com.drabevik.tongxue.model.entity.GrowthAlbum;
import com.drabevik.tongxue.model.entity.Media;
import com.drabevik.tongxue.presenter.user.EditGrowthPresenter;
import com.drabevik.tongxue.presenter.user.EditGrowthPresenterImpl;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.ui.utils.PicFileUtils;
import com.drabevik.tongxue.ui.utils.RecordResult;
import com.drabevik.tongxue.view.user.EditGrowthView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditGrowthActivity extends MvpActivity<EditGrowthView, EditGrowthPresenter> implements EditGrowthView {

    /**
     * Created only for image records; the result handlers for codes 200, 12 and 8 call update on
     * it.
     */
    private GridAdapter gridAdapter;
    private NoScrollGridView noScrollgridview;
    /**
     * Thumbnail paths of a newly recorded video; thum[0] is both the preview and the cover sent
     * with the edit.
     */
    private String[] thum;
    private Context context;
    private EditText edt_Comment;
    /**
     * Number of remote media still kept. Grid positions below picnum are remote images, and the
     * positions after them index into Bimp.bmp.
     */
    private int picnum;
    /**
     * Index into Bimp.list of the record under edit; read by almost every step.
     */
    private int location;
    /**
     * Target file for a camera capture. It is kept in the instance state so the result for request
     * 12 still finds it if the activity was recreated while the camera ran.
     */
    private File picFilePath;
    /**
     * While false, finish() shows the discard dialog instead of closing.
     */
    private Boolean isFinish;
    private QupaiService qupaiService;
    /**
     * Recorder result intent; when it is non-null, onDestroy deletes the recorder draft.
     */
    private Intent data;
    /**
     * Set by uploadBase so that a second Release tap is refused.
     */
    private Boolean isUploading = false;
    private ProgressBar pb_release;
    private ImageView iv_growthalbum_vido_image;
    private RelativeLayout rl_growthalbum_cameraop;
    private int videoflag = 0;
    //1是图片，2是视频，3是文字
    private String videoPath;
    /**
     * Rebuilt by uploadBase on every Release; holds the content, time and id sent to the
     * presenter.
     */
    private Growth growth;
    private SocialShareHelper shareHelper;
    @Bind(R.id.qzone)
    ToggleButton qzone;
    @Bind(R.id.wechat)
    ToggleButton wechat;
    @Bind(R.id.weibo)
    ToggleButton weibo;
    /**
     * Saved record passed to edit(); every share method reads its type, content, media and page
     * URL.
     */
    private GrowthAlbum growthRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target before any result arrives, as noted for picFilePath.
        if (savedInstanceState != null) {
            picFilePath = (File) savedInstanceState.getSerializable("picFilePath");
        }
        shareHelper = new SocialShareHelper(this);
        setContentView(R.layout.activity_growthalbumedit);
        isFinish = false;
        location = getIntent().getIntExtra("position", 0);
        edt_Comment = (EditText) findViewById(R.id.edt_Comment);
        edt_Comment.setText(Bimp.list.get(location).getContent());
        edt_Comment.setFocusable(true);
        // Puts the cursor after the existing text, so getContent() of the record must not be null.
        edt_Comment.setSelection(Bimp.list.get(location).getContent().length());
        pb_release = (ProgressBar) findViewById(R.id.pb_release);
        iv_growthalbum_vido_image = (ImageView) findViewById(R.id.iv_growthalbum_vido_image);
        rl_growthalbum_cameraop = (RelativeLayout) findViewById(R.id.rl_growthalbum_cameraop);
        context = this;
        ImageView ibNavBack = (ImageView) findViewById(R.id.ibNavBack);
        iv_growthalbum_vido_image = (ImageView) findViewById(R.id.iv_growthalbum_vido_image);
        FrameLayout fl_media = (FrameLayout) findViewById(R.id.fl_media);
        if (Bimp.list.get(location).getRecordType() == 3) {
            fl_media.setVisibility(View.GONE);
        } else if (Bimp.list.get(location).getRecordType() == 2) {
            //视频部分页面展示，调用趣拍，下面只是做了一个初步的UI页面
            initQupaiService();
            // A video record shows the image of its first media entry as the cover.
            ImageLoader.getInstance().displayImage(Bimp.list.get(location).getMediaList().get(0).getImage(), iv_growthalbum_vido_image);
            iv_growthalbum_vido_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EditGrowthActivity.this, Showvideo.class);
                    intent.putExtra("URl", Bimp.list.get(location).getMediaList().get(0).getVideo());
                    // A result code of 22 from this screen switches the page into re-record mode
                    // in onActivityResult.
                    startActivityForResult(intent, 2);
                }
            });
        } else {
            // Working copy of the record's media. On Release, every original media no longer
            // contained here is deleted on the server.
            Bimp.medias = new ArrayList<Media>();
            Bimp.medias.addAll(Bimp.list.get(location).getMediaList());
            picnum = Bimp.medias.size();
            FrameLayout fl_front = (FrameLayout) findViewById(R.id.fl_front);
            fl_front.setVisibility(View.GONE);
            noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
            gridAdapter = new GridAdapter(this);
            noScrollgridview.setAdapter(gridAdapter);
            noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cell at index remote count plus local count is the add cell. For
                    // example, with picnum 3 and 2 local bitmaps, position 5 opens the
                    // camera/album popup.
                    if (position == Bimp.bmp.size() + picnum) {
                        new GrowthAlbumPop(EditGrowthActivity.this, noScrollgridview);
                    } else {
                        Intent intent = new Intent(EditGrowthActivity.this,
                                GrowthAlbumPicActivity.class);
                        // The position spans remote and local images alike, in grid order.
                        intent.putExtra("ID", position);
                        intent.putExtra("location", location);
                        startActivityForResult(intent, 200);
                    }
                }
            });
        }
        ibNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //发布修改
        TextView Release = (TextView) findViewById(R.id.Release);
        Release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: empty text, an upload already running, then decoding
                // not finished. Only when all of them pass does the type branch run.
                if (edt_Comment.getText().toString().isEmpty()) {
                    Toast.makeText(EditGrowthActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (isUploading) {
                    Toast.makeText(EditGrowthActivity.this, "正在上传，请勿重复点击", Toast.LENGTH_SHORT).show();
                } else if (Bimp.max < Bimp.drr.size()) {
                    Toast.makeText(EditGrowthActivity.this, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    //3是文字；2是视频；1是图片
                    if (Bimp.list.get(location).getRecordType() == 3) {
                        uploadBase();
                        presenter.edit(growth);
                        //修改上传
                    } else if (Bimp.list.get(location).getRecordType() == 2) {
                        //videoflag：-1 已删除视频，0 未改动，1 已重新录制
                        if (videoflag == -1) {
                            ToastUtils.show(getApplicationContext(), "请编辑视频");
                        } else if (videoflag == 0) {
                            uploadBase();
                            presenter.edit(growth);
                            //修改上传
                        } else {
                            uploadBase();
                            // The old video media is deleted before the newly recorded file and
                            // its cover are sent.
                            presenter.delete(Bimp.list.get(location).getMediaList().get(0).getGrowthId(), Bimp.list.get(location).getMediaList().get(0).getId());
                            presenter.edit(growth, videoPath, thum[0], location);
                        }
                    } else if (Bimp.list.get(location).getRecordType() == 1) {
                        //校验是否选择图片，删除与上传。
                        if (Bimp.bmp.size() + picnum == 0) {
                            ToastUtils.show(getApplicationContext(), "请编辑图片");
                            pb_release.setVisibility(View.GONE);
                        } else {
                            uploadBase();
                            int posotion = 0;
                            ArrayList<Integer> arrayList = new ArrayList<Integer>();
                            // Collects the positions of original media missing from the working
                            // copy and asks the presenter to delete each of them.
                            for (Media media : Bimp.list.get(location).getMediaList()) {
                                if (!Bimp.medias.contains(media)) {
                                    presenter.delete(media.getGrowthId(), media.getId());
                                    arrayList.add(posotion);
                                }
                                posotion++;
                            }
                            // Removes the entries from last to first so that earlier removals do
                            // not shift later indexes. For example, positions [1, 3] remove 3
                            // first and then 1.
                            for (int i = arrayList.size() - 1; i >= 0; i--) {
                                // intValue() selects remove(int index) rather than remove(Object).
                                Bimp.list.get(location).getMediaList().remove(arrayList.get(i).intValue());
                            }
                            if (Bimp.bmp.size() > 0) {
                                List<String> list = new ArrayList<String>();
                                for (int i = 0; i < Bimp.drr.size(); i++) {
                                    // Takes the base name between the last '/' and the last '.',
                                    // the same name loading passes to PicFileUtils.saveBitmap. For
                                    // example, ".../abc.jpg" becomes SDPATH + "abc.JPEG".
                                    String fileName = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
                                    list.add(PicFileUtils.SDPATH + fileName + ".JPEG");
                                    System.out.println(fileName);
                                }
                                presenter.edit(growth, list, location);
                            } else {
                                presenter.edit(growth);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 22 and 200 are matched before any request code is checked.
        if (resultCode == 22) {
            //视频
            videoflag = -1;
            iv_growthalbum_vido_image.setVisibility(View.GONE);
            rl_growthalbum_cameraop.setVisibility(View.VISIBLE);
            rl_growthalbum_cameraop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidekeyboard();
                    // Retries the service lookup on tap; if it still fails, initQupaiService has
                    // already shown a toast and nothing opens.
                    if (qupaiService == null) {
                        initQupaiService();
                        if (qupaiService == null) {
                            return;
                        }
                    }
                    qupaiService.showRecordPage(EditGrowthActivity.this, 1, false, new FailureCallback() {
                        @Override
                        public void onFailure(int i, String s) {
                            Toast.makeText(EditGrowthActivity.this, "onFailure:" + s + "CODE" + i, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        } else if (resultCode == 200) {
            //刷新数据
            gridAdapter.update();
            // The picture screen can remove entries from Bimp.medias, so the remote count is taken
            // again.
            picnum = Bimp.medias.size();
        } else if (requestCode == 12 && resultCode == RESULT_OK) {
            //图片
            Bimp.drr.add(picFilePath + "");
            gridAdapter.update();
        } else if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                // The multi-image picker returns the chosen paths under "images".
                Bimp.drr.addAll(data.getStringArrayListExtra("images"));
                gridAdapter.update();
            } else {
                // Any other successful request is handled as a recorder result: the new video
                // replaces the old one and videoflag 1 routes Release to the delete-and-upload
                // path.
                videoflag = 1;
                iv_growthalbum_vido_image.setVisibility(View.VISIBLE);
                rl_growthalbum_cameraop.setVisibility(View.GONE);
                this.data = data;
                RecordResult result = new RecordResult(data);
                videoPath = result.getPath();
                thum = result.getThumbnail();
                BitmapFactory.Options option = new BitmapFactory.Options();
                // A sample size of 4 decodes at a quarter of the width and height, which is one
                // sixteenth of the pixels.
                option.inSampleSize = 4;
                Bitmap bm = BitmapFactory.decodeFile(thum[0], option);
                iv_growthalbum_vido_image.setImageBitmap(bm);
                iv_growthalbum_vido_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EditGrowthActivity.this, Showvideo.class);
                        intent.putExtra("URl", videoPath);
                        startActivityForResult(intent, 2);
                    }
                });
            }
        }
    }

    @Override
    public void edit(GrowthAlbum growthRecord) {
        // Result 202 tells the caller that the record changed.
        setResult(202);
        this.growthRecord=growthRecord;
        // Set before the share calls so that the finish() at the end closes without the dialog.
        isFinish = true;
        Log.e("123","we");
        Log.e("123",wechat.isChecked()+":"+qzone.isChecked());
        // Only the first checked platform starts here. The callbacks chain the rest: WeChat goes
        // on to Qzone or else Weibo, and Qzone goes on to Weibo.
        if(wechat.isChecked()){
            shareWeixinFriendArea();
            Log.e("123","w2e");
        }else if(qzone.isChecked()){
            Log.e("123","we3");
            shareQQRoom();
        }else if(weibo.isChecked()){
            shareSinaWeibo();
        }
        finish();
    }

    @Override
    public void finish() {
        // Instead of closing, shows the confirm dialog; the user stays on the screen until they
        // confirm.
        if (!isFinish) {
            final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.dialog_main_info);
            TextView title = (TextView) window.findViewById(R.id.tv_dialog_title);
            title.setText("提示");
            TextView message = (TextView) window.findViewById(R.id.tv_dialog_message);
            message.setText("确定放弃编辑吗？");
            TextView tv_dialog_queding = (TextView) window.findViewById(R.id.tv_dialog_queding);
            tv_dialog_queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFinish = true;
                    alertDialog.dismiss();
                    // Calls finish() again with isFinish now true, which reaches super.finish().
                    finish();
                }
            });
            TextView tv_dialog_quxiao = (TextView) window.findViewById(R.id.tv_dialog_quxiao);
            tv_dialog_quxiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        } else {
            super.finish();
        }
    }

    @Override
    @NonNull
    public EditGrowthPresenter createPresenter() {
        return new EditGrowthPresenterImpl(mContext);
    }

    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns the window's decor view only if it already exists; its token is
        // needed to hide the keyboard.
        View v = ((Activity) context).getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // The add cell is shown only while fewer than 9 images exist. For example, 7 images
            // give 8 cells, and 9 images give 9 cells.
            return (Bimp.bmp.size() + picnum < 9) ? Bimp.bmp.size() + picnum + 1 : Bimp.bmp.size() + picnum;
        }

        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // No view recycling: every cell is inflated again on each call.
            if (position == Bimp.bmp.size() + picnum) {
                //添加图片
                convertView = inflater.inflate(R.layout.item_grida_add, parent, false);
            } else {
                convertView = inflater.inflate(
                        R.layout.item_published_grida, parent, false);
                ImageView item_grida_image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                if (position < picnum) {
                    ImageLoader.getInstance().displayImage(Bimp.medias.get(position).getImage() + "@110h_160w_1e_1c", item_grida_image, ImageDisplayOptUtils.getBannerImageDisplayOpt());
                } else {
                    //读取本地图片
                    item_grida_image.setImageBitmap(Bimp.bmp.get(position - picnum));
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * The adapter is built on the UI thread in onCreate, so this Handler posts there, and
         * notifyDataSetChanged runs on the UI thread after the worker finishes.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        gridAdapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    // Bimp.max is the index of the next path to decode. Success appends a bitmap
                    // and advances it, while failure removes the path, so the loop ends once every
                    // queued path is handled.
                    while (Bimp.max != Bimp.drr.size()) {
                        try {
                            String path = Bimp.drr.get(Bimp.max);
                            Bitmap bm = Bimp.revitionImageSize(path);
                            Bimp.bmp.add(bm);
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            // Saves the decoded bitmap under the path's base name; Release later
                            // rebuilds the upload paths from that same name.
                            PicFileUtils.saveBitmap(bm, "" + newStr);

                            Bimp.max += 1;
                        } catch (IOException e) {

                            e.printStackTrace();
                            // The unreadable path is dropped so the lists stay aligned.
                            Bimp.drr.remove(Bimp.max);
                        }
                    }
                    Bimp.max = Bimp.drr.size();
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            }).start();
        }
    }

    public class GrowthAlbumPop extends PopupWindow {

        public GrowthAlbumPop(final Context mContext, View parent) {
            hidekeyboard();
            View view = View
                    .inflate(mContext, R.layout.pop_growthalbum, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_popup);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(new ColorDrawable(0));
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // Anchored to the bottom of the grid's window, full width and sized to its content.
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.update();
            Button btnCamera = (Button) view
                    .findViewById(R.id.item_popupwindows_camera);
            Button btnAlbum = (Button) view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button btnCancel = (Button) view
                    .findViewById(R.id.item_popupwindows_cancel);
            btnCamera.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    photo();
                    dismiss();
                }
            });
            btnAlbum.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                    Intent intent = new Intent(mContext, MultiImagePickerActivity.class);
                    // The picker may return at most as many images as are free up to 9. For
                    // example, 3 remote and 2 local leave 4.
                    intent.putExtra("limit", 9 - Bimp.bmp.size() - picnum);
                    startActivityForResult(intent, 8);
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void photo() {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            String path = Environment.getExternalStorageDirectory().toString()
                    + "/" + "tongxuephone";
            File path1 = new File(path);
            if (!path1.exists()) {
                path1.mkdirs();
            }
            // 指定调用相机拍照后照片的储存路径
            picFilePath = new File(path1, System.currentTimeMillis() + ".jpg");
            Uri mOutPutFileUri = Uri.fromFile(picFilePath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
            startActivityForResult(intent, 12);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the start of onCreate.
        outState.putSerializable("picFilePath", picFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Bimp lists are static and shared, so they are reset here to let the next editor
        // start empty.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        PicFileUtils.deleteDir();
        if (data != null) {
            // Deletes the recorder draft only after a new recording was received.
            qupaiService.deleteDraft(getApplicationContext(), data);
        }
    }

    // 初始化趣拍插件
    private void initQupaiService() {
        qupaiService = AlibabaSDK.getService(QupaiService.class);
        if (qupaiService == null) {
            Toast.makeText(this, "插件没有初始化，无法获取 QupaiService", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Prepares the Growth sent for every record type and writes the new text back into the
     * Bimp.list entry. parseInt fails if the record id is not numeric.
     */
    private void uploadBase() {
        growth = new Growth();
        isUploading = true;
        hidekeyboard();
        pb_release.setVisibility(View.VISIBLE);
        growth.setContent(edt_Comment.getText().toString());
        growth.setRecordTime(DateUtils.formatDate(Bimp.list.get(location).getRecordTime()));
        growth.setGrowthId(Integer.parseInt(Bimp.list.get(location).getId()));
        Bimp.list.get(location).setContent(edt_Comment.getText().toString());
    }

    @OnCheckedChanged(R.id.weibo)
    public void shareToWeibo(boolean isChecked){
        // The background shows the checked state; the toggles are read only later in edit().
        if(isChecked){
            weibo.setBackgroundResource(R.drawable.weiboo);
        }else{
            weibo.setBackgroundResource(R.drawable.weibo_nopressed);
        }
    }

    @OnCheckedChanged(R.id.wechat)
    public void shareToWeiXin(boolean isChecked){
        if(isChecked){
            wechat.setBackgroundResource(R.drawable.wechatt);
        }else{
            wechat.setBackgroundResource(R.drawable.wechat_nopressed);
        }
    }
    @OnCheckedChanged(R.id.qzone)
    public void shareToQzone(boolean isChecked){
        if(isChecked){
            qzone.setBackgroundResource(R.drawable.qzone);
        }else{
            qzone.setBackgroundResource(R.drawable.qzone_nopressed);
        }
    }

    private void shareQQRoom() {
        // Text records share the app icon, and other records share the image of their first media
        // entry.
        if(growthRecord.getRecordType()==3){
            shareHelper.shareQQRoom("在样例社区发表成长相册 ", growthRecord.getContent(), R.mipmap.ic_launcher_2,
                    growthRecord.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getApplication(), "同步成功");
                            // Whether the Qzone share succeeds or fails, Weibo follows if it is
                            // checked.
                            if(weibo.isChecked()){
                                Log.e("gtt","qq分享成功");
                                shareSinaWeibo();
                            }
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getApplication(), "未能同步到QQ空间");
                            if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }
                    });
        }else{
            shareHelper.shareQQRoom("在样例社区发表成长相册 ", growthRecord.getContent(), growthRecord.getMediaList().get(0).getImage(),
                    growthRecord.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getApplication(), "同步成功");
                            if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getApplication(), "未能同步到QQ空间");
                            if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }
                    });
        }

    }
    private void shareWithCustomEditor(String type) {
        String content = growthRecord.getContent();
        // Weibo goes through ShareEditorActivity: the content gets a fixed suffix, media records
        // pass their first image, and text records pass the "recommend" flag instead.
        Intent intent = new Intent(context, ShareEditorActivity.class);
        intent.putExtra("type", "sina_weibo");
        intent.putExtra("title", "在样例社区发表成长相册 ");
        intent.putExtra("content", content + "@样例社区");
        if(growthRecord.getRecordType()!=3){
            intent.putExtra("imageUrl", growthRecord.getMediaList().get(0).getImage());

        }else{
            intent.putExtra("recommend", true);
        }
        intent.putExtra("shareUrl", growthRecord.getH5url());
        context.startActivity(intent);
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }
    private void shareWeixinFriendArea() {
        // Same image choice as shareQQRoom.
        if(growthRecord.getRecordType()==3){
            shareHelper.shareWeixinFriendArea("在样例社区发表成长相册 ", growthRecord.getContent(), R.mipmap.ic_launcher_2,
                    growthRecord.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getApplication(), "同步成功");
                            // After WeChat, success or failure, Qzone follows if checked,
                            // otherwise Weibo; Qzone in turn chains to Weibo.
                            if(qzone.isChecked()){
                                shareQQRoom();
                            }else if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getApplication(), "未能同步到微信");
                            if(qzone.isChecked()){
                                shareQQRoom();
                            }else if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }
                    });
        }else{
            shareHelper.shareWeixinFriendArea("在样例社区发表成长相册 ", growthRecord.getContent(), growthRecord.getMediaList().get(0).getImage(),
                    growthRecord.getH5url(),
                    new SocialShareHelper.ShareCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void shareSucc() {
                            ToastUtils.show(getApplication(), "同步成功");
                            if(qzone.isChecked()){
                                shareQQRoom();
                            }else if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }

                        @Override
                        public void shareFail() {
                            ToastUtils.show(getApplication(), "未能同步到微信");
                            if(qzone.isChecked()){
                                shareQQRoom();
                            }else if(weibo.isChecked()){
                                shareSinaWeibo();
                            }
                        }
                    });
        }
    }
}
