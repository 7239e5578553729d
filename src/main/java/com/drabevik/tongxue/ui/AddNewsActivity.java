/*
 * Lets the user write a post of text with pictures or one recorded video, sends it through the
 * presenter, and can then share the result. Chosen picture paths collect in the static Bimp.drr
 * list. GridAdapter.loading decodes them one at a time on a background thread into Bimp.bmp,
 * advances Bimp.max, and posts to a handler that refreshes the grid. The Release button checks the
 * text and upload state, then calls uploadMPic, commitVid or commitText. commitSucc starts the
 * share chain for the checked toggles and then finishes. onDestroy clears the shared Bimp state
 * and deletes any video draft.
 */
package com.drabevik.tongxue.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drabevik.tongxue.model.entity.Infocenter;
import com.drabevik.tongxue.presenter.news.AddNewsPresenter;
import com.drabevik.tongxue.presenter.news.AddNewsPresenterImpl;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.base.Showvideo;
import com.drabevik.tongxue.ui.user.GrowthAlbumPicActivity;
import com.drabevik.tongxue.ui.user.ShareEditorActivity;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.ui.utils.PicFileUtils;
import com.drabevik.tongxue.ui.utils.RecordResult;
import com.drabevik.tongxue.view.news.AddNewsView;
import com.drabevik.umeng.share.SocialShareHelper;
import com.tubb.common.ToastUtils;
import com.tubb.picker.library.PickerDialog;
import com.umeng.socialize.sso.UMSsoHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The three ToggleButton fields are injected by the generated ViewBinder. Every other view is
 * looked up by hand in onCreate and Init.
 */
public class AddNewsActivity extends MvpActivity<AddNewsView, AddNewsPresenter> implements AddNewsView {


    @Bind(R.id.weibo)
    ToggleButton weibo;
    /**
     * 阿里士媒体SDK初始化插件
     */
    private QupaiService qupaiService;
    private Context context;
    GridAdapter newadapter;
    private NoScrollGridView noScrollgridview;
    /**
     * Target file for a camera capture. It is saved in onSaveInstanceState and restored in
     * onCreate, so it survives recreation while the camera app is in front. onActivityResult reads
     * it for request 12, because the result intent is not used for the path.
     */
    private File picFilePath;
    private PickerDialog pickerDialog;
    private View dialogPickerView;
    /**
     * Holds -1 when the launching intent has no CLASSID extra. It is passed unchanged to every
     * presenter commit.
     */
    private long classID;
    private EditText edt_Comment;
    private ImageView ibNavBack;
    /**
     * Thumbnail paths from the recording result. Element 0 is decoded for the preview and sent
     * with the video commit.
     */
    private String[] thum;
    private FrameLayout fl_front;

    /**
     * 原始视频数据
     */
    private String videoPath;
    /**
     * The recording result intent, kept so that onDestroy can ask the Qupai service to delete the
     * draft.
     */
    private Intent data;
    private ImageView iv_growthalbum_vido_imag;
    private LinearLayout ll_growthalbum_camera;
    /**
     * Set to 1 when a recording result arrives and back to -1 by deleteVideo. Release sends a
     * video post only when this is 1 and no picture has been processed.
     */
    private int tag = -1;
    private ProgressBar pb_release;
    /**
     * Set when Release starts a commit, so a second tap only shows a toast. In this class it is
     * set to false only in onCreate.
     */
    private boolean isUploading;

    @Bind(R.id.qzone)
    ToggleButton qzone;


    @Bind(R.id.wechat)
    ToggleButton wechat;
    private Infocenter infocenter;
    private static final int REQ_SHOW_VIDEO = 2;
    private SocialShareHelper shareHelper;

    /**
     * The Qupai service and the share helper are created before super.onCreate. onActivityResult
     * calls into shareHelper for every result, so shareHelper must exist by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initQupaiService();
        shareHelper = new SocialShareHelper(this);
        tag = -1;

        super.onCreate(savedInstanceState);
        // Restores the pending camera target, so a capture that completes after recreation can
        // still be queued.
        if (savedInstanceState != null) {
            picFilePath = (File) savedInstanceState.getSerializable("picFilePath");
        }
        setContentView(R.layout.activity_add_news);
        classID = getIntent().getLongExtra("CLASSID", -1);
        Log.e("CLASSID", classID + "");

        context = this;
        RelativeLayout rl_growthalbum_camera = (RelativeLayout) findViewById(R.id.rl_growthalbum_camera);
        fl_front = (FrameLayout) findViewById(R.id.fl_front);

        RelativeLayout rl_growthalbum_cameraop = (RelativeLayout) findViewById(R.id.rl_growthalbum_cameraop);
        pb_release = (ProgressBar) findViewById(R.id.pb_release);
        TextView Release = (TextView) findViewById(R.id.Release);
        edt_Comment = (EditText) findViewById(R.id.edt_Comment);
        iv_growthalbum_vido_imag = (ImageView) findViewById(R.id.iv_growthalbum_vido_image);

        ll_growthalbum_camera = (LinearLayout) findViewById(R.id.ll_growthalbum_camera);

        isUploading = false;

        Release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty comment blocks every kind of post, even when pictures or a video are
                // attached.
                if (edt_Comment.getText().toString().isEmpty()) {
                    Toast.makeText(AddNewsActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Bimp.max counts the paths loading has already decoded. While it is behind
                    // Bimp.drr.size(), the files uploadMPic names may not exist yet. For example,
                    // 3 paths queued with max at 2 shows this toast.
                    if (isUploading) {
                        Toast.makeText(AddNewsActivity.this, "正在上传，请勿重复点击呀", Toast.LENGTH_SHORT).show();
                    } else if (Bimp.max < Bimp.drr.size()) {
                        Toast.makeText(AddNewsActivity.this, "图片处理中，请稍候", Toast.LENGTH_SHORT).show();
                    } else {
                        Growth growth = new Growth();
                        // The upload flag, result code and progress bar are set before the commit
                        // goes out, and nothing in this class clears them when the commit fails.
                        isUploading = true;
                        setResult(100);
                        hidekeyboard();
                        pb_release.setVisibility(View.VISIBLE);

                        // Pictures take priority: if at least one picture has been processed, the
                        // post is sent as pictures even when tag is 1.
                        if (Bimp.max >= 1) {
                            uploadMPic();
                        } else {
                            if (tag == 1) {
                                // videoPath and thum[0] come from the most recent recording result
                                // handled in onActivityResult.
                                presenter.commitVid(classID, edt_Comment.getText().toString(), videoPath, thum[0]);
                            } else {
                                presenter.commitText(classID, edt_Comment.getText().toString());
                            }
                        }

                    }
                }
            }
        });


        rl_growthalbum_cameraop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidekeyboard();
                // initQupaiService leaves this null when the SDK service is missing. Recording is
                // then refused with a toast.
                if (qupaiService == null) {
                    Toast.makeText(AddNewsActivity.this, "插件没有初始化，无法获取 QupaiService", Toast.LENGTH_LONG).show();
                    return;
                }
                qupaiService.showRecordPage(AddNewsActivity.this, 1, false, new FailureCallback() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        Toast.makeText(AddNewsActivity.this, "onFailure:" + msg + "CODE" + errorCode, Toast.LENGTH_LONG).show();

                    }
                });
            }
        });


        rl_growthalbum_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidekeyboard();

                showDialog();


            }
        });


        ibNavBack = (ImageView) findViewById(R.id.ibNavBack);
        ibNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Init();
    }

    /**
     * Attaches a GridAdapter to the picture grid. The adapter reads Bimp's static lists directly,
     * so the grid reflects whatever paths and bitmaps are currently queued.
     */
    public void Init() {
        noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
        newadapter = new GridAdapter(this);
        noScrollgridview.setAdapter(newadapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The cell at index Bimp.bmp.size() is the add cell and reopens the picker dialog.
                // Any other cell opens GrowthAlbumPicActivity with its index as ID.
                if (position == Bimp.bmp.size()) {
                    showDialog();
                } else {
                    Intent intent = new Intent(AddNewsActivity.this,
                            GrowthAlbumPicActivity.class);
                    intent.putExtra("ID", position);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Only the first checked target is started here, in the order wechat, qzone, weibo. The later
     * targets are chained from the WeChat callbacks or from shareQQRoom. finish() runs
     * immediately, without waiting for any share callback.
     */
    @Override
    public void commitSucc(Infocenter infocenter) {

        this.infocenter = infocenter;

        if (wechat.isChecked()) {
            shareWeixinFriendArea();
        } else if (qzone.isChecked()) {
            shareQQRoom();
        } else if (weibo.isChecked()) {
            shareSinaWeibo();
        }
        finish();

    }


    @Override
    public void commitFail() {

    }

    /**
     * Runs after every return to the screen, including after the camera and picker results, so
     * newly queued paths start decoding.
     */
    @Override
    protected void onResume() {

        super.onResume();

        showpic();


    }

    /**
     * Shows the grid and starts decoding when at least one path is queued; otherwise it shows the
     * front placeholder.
     */
    private void showpic() {
        System.out.println(Bimp.bmp.size() + "::" + Bimp.drr.size());
        if (Bimp.drr.size() >= 1) {

            noScrollgridview.setVisibility(View.VISIBLE);
            fl_front.setVisibility(View.GONE);

            newadapter.update();
        } else {
            noScrollgridview.setVisibility(View.GONE);
            fl_front.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NonNull
    public AddNewsPresenter createPresenter() {
        return new AddNewsPresenterImpl(mContext);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is first offered to the Umeng SSO handler for its request code, before the
        // checks below.
        UMSsoHandler ssoHandler = shareHelper.getmController().getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Any successful result with a request code other than 12 or 8 falls through to the
        // recording branch.
        if (resultCode == RESULT_OK) {
            // Camera result (request 12 from photo): the capture file's path string is queued, and
            // the next onResume decodes it.
            if (requestCode == 12) {

                Bimp.drr.add(String.valueOf(picFilePath));
            } else if (requestCode == 8) {
                // The album picker result replaces the whole path list. bmp is cleared and max
                // reset to 0, so loading decodes every path again from the start.
                Bimp.drr = data.getStringArrayListExtra("images");
                Bimp.bmp.clear();
                Bimp.max=0;
            } else {
                // A recording result: the camera entry is hidden and the thumbnail preview is
                // shown. Tapping the preview opens the video viewer.
                tag = 1;

                this.data = data;
                ll_growthalbum_camera.setVisibility(View.GONE);
                iv_growthalbum_vido_imag.setVisibility(View.VISIBLE);
                RecordResult result = new RecordResult(data);

                videoPath = result.getPath();
                thum = result.getThumbnail();
                // 压缩
                BitmapFactory.Options option = new BitmapFactory.Options();
                // inSampleSize 4 decodes the thumbnail at a quarter of its width and height. For
                // example, 640x480 becomes 160x120.
                option.inSampleSize = 4;
                Bitmap bm = BitmapFactory.decodeFile(thum[0], option);
                iv_growthalbum_vido_imag.setImageBitmap(bm);

                iv_growthalbum_vido_imag.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        showvido();
                    }
                });
            }
        } else if (resultCode == 22) {
            deleteVideo();
        }
    }

    private void showvido() {
        Intent intent = new Intent(this, Showvideo.class);

        intent.putExtra("URl", videoPath);
        startActivityForResult(intent, REQ_SHOW_VIDEO);
    }


    /**
     * The dialog and its view are built on the first call and reused afterwards; later calls only
     * show them again.
     */
    public void showDialog() {


        if (pickerDialog == null)
            pickerDialog = new PickerDialog(this);
        if (dialogPickerView == null) {

            dialogPickerView = LayoutInflater.from(this).inflate(R.layout.pop_growthalbum,
                    null);
            Button btnCamera = (Button) dialogPickerView
                    .findViewById(R.id.item_popupwindows_camera);
            Button btnAlbum = (Button) dialogPickerView
                    .findViewById(R.id.item_popupwindows_Photo);
            Button btnCancel = (Button) dialogPickerView
                    .findViewById(R.id.item_popupwindows_cancel);
            btnCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photo();
                    pickerDialog.dismiss();
                }
            });
            btnAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    pickerDialog.dismiss();

                    Intent intent = new Intent(mContext, MultiImagePickerActivity.class);
                    // The picker gets the current paths as selectedImgs and a limit of 9, which
                    // matches the nine cells GridAdapter shows at most.
                    intent.putExtra("limit", 9);
                    intent.putStringArrayListExtra("selectedImgs", (ArrayList) Bimp.drr);
                    startActivityForResult(intent, 8);

                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerDialog.dismiss();
                }
            });

        }

        pickerDialog.showBottom(dialogPickerView);

    }


    /**
     * Creates the tongxuephone directory on external storage if it is missing. It then asks the
     * camera to write a JPEG named after the current time in milliseconds.
     */
    public void photo() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = Environment.getExternalStorageDirectory().toString() + "/tongxuephone";
        File path1 = new File(path);
        if (!path1.exists()) {
            path1.mkdirs();
        }

        picFilePath = new File(path1, System.currentTimeMillis() + ".jpg");
        Uri mOutPutFileUri = Uri.fromFile(picFilePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                mOutPutFileUri);
        startActivityForResult(intent, 12);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending capture target so onCreate can restore it after recreation.
        outState.putSerializable("picFilePath", picFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Bimp's lists and counter are static, so they are reset here; otherwise the next instance
        // would start with this post's pictures.
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
        PicFileUtils.deleteDir();
        // data is set only by a recording result, so a draft is deleted only if a video was
        // recorded.
        if(data!=null) {
            qupaiService.deleteDraft(getApplicationContext(), data);
        }
    }



    /**
     * Shows one cell per decoded bitmap in Bimp.bmp. While fewer than nine bitmaps are held, it
     * also shows a trailing add cell.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;
        private int selectedPosition = -1;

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

            // For example, 3 bitmaps give 4 cells with the last being the add cell, while 9
            // bitmaps give 9 cells and no add cell.
            return (Bimp.bmp.size() < 9) ?( Bimp.bmp.size() + 1 ): Bimp.bmp.size();
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * GridView Item设置
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // The add cell sits at index bmp.size(), which exists only while getCount adds the
            // extra cell.
            if (position == Bimp.bmp.size()) {


                view = inflater.inflate(R.layout.item_grida_add, parent,
                        false);

            } else {

                view = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                final ImageView item_grida_image = (ImageView) view
                        .findViewById(R.id.item_grida_image);


                item_grida_image.setImageBitmap(Bimp.bmp.get(position));

            }

            return view;
        }

        public class ViewHolder {
            public ImageView image;
        }


        /**
         * Built without a looper argument on the thread that constructs the adapter (the UI
         * thread, via Init). Messages posted from loading therefore run where views may be
         * changed.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // The front placeholder is hidden once at least one bitmap is ready. The
                        // grid is refreshed for every message.
                        if (Bimp.max >= 1) {
                            fl_front.setVisibility(View.GONE);

                        }
                        newadapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Each pass decodes the path at index Bimp.max, appends the bitmap to bmp, saves a copy
         * under the file's base name, advances max and posts a what=1 refresh. When max reaches
         * drr.size(), it posts a final refresh and the thread ends. Locking on Bimp.class keeps
         * loading threads started by successive onResume calls from working on the same index at
         * once.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    synchronized (Bimp.class) {
                    while (true) {
                        if (Bimp.max == Bimp.drr.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            try {
                                String path = Bimp.drr.get(Bimp.max);

                                System.out.println(path);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                Bimp.bmp.add(bm);
                                // The base name lies between the last slash and the last dot, so
                                // /sdcard/DCIM/a1.jpg gives a1. uploadMPic rebuilds the upload
                                // path from the same base name.
                                String newStr = path.substring(
                                        path.lastIndexOf("/") + 1,
                                        path.lastIndexOf("."));
                                PicFileUtils.saveBitmap(bm, "" + newStr);

                                Bimp.max += 1;
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // On IOException the failed path is removed without advancing max.
                                // The next path moves into that index and is tried on the
                                // following pass.
                                Bimp.drr.remove(Bimp.max);
                            }
                        }
                    }
                    }
                }
            }).start();
        }
    }

    /**
     * Hides the soft keyboard using the token of the window's decor view.
     */
    public void hidekeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = ((Activity) context).getWindow().peekDecorView();
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Resets tag so Release falls back to a text post, and shows the camera entry again.
     * videoPath, thum and data keep their values.
     */
    public void deleteVideo() {
        tag = -1;
        ll_growthalbum_camera.setVisibility(View.VISIBLE);
        iv_growthalbum_vido_imag.setVisibility(View.GONE);


    }

    //上传圈子图片
    public void uploadMPic() {
        // Maps each queued path to PicFileUtils.SDPATH plus its base name plus .JPEG, so
        // /sdcard/DCIM/a1.jpg becomes SDPATH + a1.JPEG. This uses the same base name loading
        // passed to saveBitmap, and Release allows this only after max has caught up with drr.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < Bimp.drr.size(); i++) {

            String fileName = Bimp.drr.get(i).substring(
                    Bimp.drr.get(i).lastIndexOf("/") + 1,
                    Bimp.drr.get(i).lastIndexOf("."));
            list.add(PicFileUtils.SDPATH + fileName + ".JPEG");

        }
        presenter.commitPic(classID, edt_Comment.getText().toString(), list);
    }

    /**
     * 初始化Qupai
     */
    private void initQupaiService() {

        // Looked up once per onCreate. A null result here means every later recording attempt is
        // refused.
        qupaiService = AlibabaSDK.getService(QupaiService.class);
        if (qupaiService == null) {
            Toast.makeText(this, "插件没有初始化，无法获取 QupaiService", Toast.LENGTH_LONG).show();
            return;
        }
    }


    /**
     * Runs on each check change through the ViewBinder listener and only swaps the background.
     * commitSucc reads the checked state later.
     */
    @OnCheckedChanged(R.id.weibo)
    public void shareToWeibo(boolean isChecked) {

        if (isChecked) {
            weibo.setBackgroundResource(R.drawable.weiboo);
        } else {
            weibo.setBackgroundResource(R.drawable.weibo_nopressed);
        }

    }

    @OnCheckedChanged(R.id.wechat)
    public void shareToWeiXin(boolean isChecked) {
        if (isChecked) {
            wechat.setBackgroundResource(R.drawable.wechatt);
        } else {
            wechat.setBackgroundResource(R.drawable.wechat_nopressed);
        }

    }

    @OnCheckedChanged(R.id.qzone)
    public void shareToQzone(boolean isChecked) {

        if (isChecked) {
            qzone.setBackgroundResource(R.drawable.qzone);
        } else {
            qzone.setBackgroundResource(R.drawable.qzone_nopressed);
        }

    }






    /**
     * QQ空间分享链接【标题、内容、图片、链接】
     */
    private void shareQQRoom() {
        // Type 3 posts are shared with the app icon. Other types use getMediaList().get(0), so
        // they need at least one media item.
        if(infocenter.getInfoType()==3) {

            shareHelper.shareQQRoom("在童学部落发布了动态 ", infocenter.getContent(), R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                @Override
                public void shareSucc() {
                    ToastUtils.show(AddNewsActivity.this.getApplication(), "同步成功");
                }

                @Override
                public void shareFail() {
                    ToastUtils.show(AddNewsActivity.this.getApplication(), "未能同步到QQ空间");
                }

                @Override
                public void onStart() {

                }
            });
            // Weibo is started right after the QQ Zone share is launched, not from its callbacks.
            if (weibo.isChecked()) {
                shareSinaWeibo();
            }

        }else{

            shareHelper.shareQQRoom("在童学部落发布了动态 ", infocenter.getContent(), infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                @Override
                public void shareSucc() {
                    ToastUtils.show(AddNewsActivity.this.getApplication(), "同步成功");
                }

                @Override
                public void shareFail() {
                    ToastUtils.show(AddNewsActivity.this.getApplication(), "未能同步到QQ空间");
                }

                @Override
                public void onStart() {

                }
            });
            if (weibo.isChecked()) {
                shareSinaWeibo();
            }


        }

    }


    //发送纯文字或图片到自定义编辑页
    private void shareWithCustomEditor(String type) {

        // Hands the share to ShareEditorActivity with the content suffixed by @童学部落 and the post's
        // H5 URL.
        String content = infocenter.getContent();

        Intent intent  = new Intent(getApplication(), ShareEditorActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", "在童学部落发布了动态 ");
        intent.putExtra("content",content+"@童学部落");

        // Non-type-3 posts send their first media image as imageUrl, while type 3 posts send
        // recommend=true instead.
        if(infocenter.getInfoType()!=3) {
            intent.putExtra("imageUrl", infocenter.getMediaList().get(0).getImage());
        }else {
            intent.putExtra("recommend", true);
        }
        intent.putExtra("shareUrl", infocenter.getH5url());
        startActivity(intent);
    }

    private void shareSinaWeibo() {
        shareWithCustomEditor("sina_weibo");
    }


    /**
     * 微信朋友圈分享链接【标题、内容、图片、链接】
     */
    private void shareWeixinFriendArea() {



        // Both success and failure continue the chain: qzone if checked (which then starts weibo
        // itself), otherwise weibo if checked. The targets after WeChat start only once the WeChat
        // share reports back.
        if(infocenter.getInfoType()==3) {

            shareHelper.shareWeixinFriendArea("在童学部落发表动态 ", infocenter.getContent(), R.mipmap.ic_launcher_2, infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
                @Override
                public void shareSucc() {
                    ToastUtils.show(AddNewsActivity.this.getApplication(), "同步成功");
                    if (qzone.isChecked()) {
                        shareQQRoom();
                    } else {
                        if (weibo.isChecked()) {
                            shareSinaWeibo();
                        }
                    }
                }

                @Override
                public void shareFail() {
                    ToastUtils.show(AddNewsActivity.this.getApplication(), "未能同步到微信");

                    if (qzone.isChecked()) {
                        shareQQRoom();
                    } else {
                        if (weibo.isChecked()) {
                            shareSinaWeibo();
                        }
                    }
                }

                @Override
                public void onStart() {

                }
            });



        }else{
        // The same chain for posts with media, using the first media image in place of the app
        // icon.
        shareHelper.shareWeixinFriendArea("在童学部落发表动态 ", infocenter.getContent(), infocenter.getMediaList().get(0).getImage(), infocenter.getH5url(), new SocialShareHelper.ShareCallback() {
            @Override
            public void shareSucc() {
                ToastUtils.show(AddNewsActivity.this.getApplication(), "同步成功");
                if (qzone.isChecked()) {
                    shareQQRoom();
                } else {
                    if (weibo.isChecked()) {
                        shareSinaWeibo();
                    }
                }

            }

            @Override
            public void shareFail() {
                ToastUtils.show(AddNewsActivity.this.getApplication(), "未能同步到微信");

                if (qzone.isChecked()) {
                    shareQQRoom();
                } else {
                    if (weibo.isChecked()) {
                        shareSinaWeibo();
                    }
                }


            }

            @Override
            public void onStart() {

            }
        });
    }

    }

}
