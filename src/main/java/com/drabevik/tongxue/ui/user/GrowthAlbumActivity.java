/*
 * Builds and publishes a growth record. Photos from the album or the camera are kept as paths in
 * Bimp.drr and as scaled bitmaps in Bimp.bmp. Bimp.max counts how many paths already have a
 * bitmap, and the grid reads Bimp.bmp directly. onActivityResult fills these static lists, release
 * chooses which presenter call to make, and uploadComplete closes the screen on success. The lists
 * are cleared on create and on destroy, so photos from another visit don't carry over.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Growth;
import com.drabevik.tongxue.model.user.GrowthEditResponse;
import com.drabevik.tongxue.presenter.user.GrowthAlbumPresenter;
import com.drabevik.tongxue.presenter.user.GrowthAlbumPresenterImpl;
import com.drabevik.tongxue.ui.base.MultiImagePickerActivity;
import com.drabevik.tongxue.ui.base.NoScrollGridView;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.drabevik.tongxue.ui.utils.RecordResult;
import com.drabevik.tongxue.view.user.GrowthAlbumView;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.tubb.common.DateUtils;
import com.tubb.common.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adds a growth record: text, photos (album or camera, kept in Bimp.drr/bmp) or a recorded video.
 */
public class GrowthAlbumActivity extends MvpActivity<GrowthAlbumView, GrowthAlbumPresenter> implements GrowthAlbumView {

    /**
     * Request codes for startActivityForResult. The REQ_VIEW result is handled whatever its result
     * code.
     */
    private static final int REQ_VIDEO = 1, REQ_PICK = 8, REQ_CAMERA = 12, REQ_VIEW = 200;
    private EditText edtComment;
    private TextView tvVideo;
    private BaseAdapter picAdapter;
    /**
     * The file the camera writes into. It is saved in the instance state because the activity may
     * be recreated while the camera app is open.
     */
    private File picFilePath;
    private String videoPath;
    private String videoPic;
    /**
     * Set when an upload starts and cleared only in uploadComplete, so a second tap meanwhile
     * shows a toast instead of uploading again.
     */
    private boolean isUploading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the path lets a camera result that arrives after recreation still find its
        // file.
        if (savedInstanceState != null) {
            picFilePath = (File) savedInstanceState.getSerializable("picFilePath");
        }
        setContentView(R.layout.activity_growth_album);
        setNavTitle("记录成长");
        // This also runs on recreation, so photos picked before it are dropped, while picFilePath
        // survives.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        edtComment = (EditText) findViewById(R.id.edt_Comment);
        tvVideo = (TextView) findViewById(R.id.tvVideo);
        NoScrollGridView gvPics = (NoScrollGridView) findViewById(R.id.noScrollgridview);
        picAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return Bimp.bmp.size();
            }

            @Override
            public Object getItem(int position) {
                return Bimp.bmp.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.item_published_grida, parent, false);
                ((ImageView) view.findViewById(R.id.item_grida_image)).setImageBitmap(Bimp.bmp.get(position));
                return view;
            }
        };
        gvPics.setAdapter(picAdapter);
        gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GrowthAlbumActivity.this, GrowthAlbumPicActivity.class);
                // The grid position goes as "ID". Without "location", GrowthAlbumPicActivity reads
                // it as an index into Bimp.bmp.
                intent.putExtra("ID", position);
                startActivityForResult(intent, REQ_VIEW);
            }
        });
        findViewById(R.id.tvPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GrowthAlbumActivity.this, MultiImagePickerActivity.class);
                // The picker limit keeps the total at 9: with 3 photos already chosen, at most 6
                // more can be picked.
                intent.putExtra("limit", 9 - Bimp.drr.size());
                startActivityForResult(intent, REQ_PICK);
            }
        });
        findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo goes to a "tongxuephone" folder on external storage, named by the
                // current time in milliseconds plus ".jpg".
                File dir = new File(Environment.getExternalStorageDirectory(), "tongxuephone");
                dir.mkdirs();
                picFilePath = new File(dir, System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFilePath));
                startActivityForResult(intent, REQ_CAMERA);
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null service means the recording plugin is not initialized. A toast is shown
                // and nothing is opened.
                QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);
                if (qupaiService == null) {
                    ToastUtils.show(GrowthAlbumActivity.this, "插件没有初始化，无法获取 QupaiService");
                    return;
                }
                // The recording returns through onActivityResult under REQ_VIDEO. If the page
                // cannot open, the failure message is shown as a toast.
                qupaiService.showRecordPage(GrowthAlbumActivity.this, REQ_VIDEO, false, new FailureCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtils.show(GrowthAlbumActivity.this, message);
                    }
                });
            }
        });
        findViewById(R.id.Release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    /**
     * Checks run in this order: an upload in progress, then a video, then photos, then plain text.
     * A video wins over photos, so with both only the video and the text are sent. Empty text is
     * allowed with media but not alone.
     */
    private void release() {
        String content = edtComment.getText().toString().trim();
        if (isUploading) {
            ToastUtils.show(this, "正在上传，请勿重复点击");
        } else if (videoPath != null) {
            isUploading = true;
            presenter.releaseGrwothVideo(videoPath, videoPic, content);
        } else if (!Bimp.drr.isEmpty()) {
            isUploading = true;
            // A copy of the path list is sent so later changes to the shared Bimp.drr don't reach
            // the upload. Today's date is sent as a formatted string.
            presenter.releaseGrowthPic(new ArrayList<>(Bimp.drr), content, DateUtils.getDateToStringYYMMDD(new Date()));
        } else if (content.isEmpty()) {
            ToastUtils.show(this, "内容不能为空");
        } else {
            isUploading = true;
            Growth growth = new Growth();
            growth.setContent(content);
            presenter.releaseGrowth(growth);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer may have removed a photo, so the grid is redrawn whatever the result code.
        if (requestCode == REQ_VIEW) {
            picAdapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == REQ_VIDEO) {
            RecordResult result = new RecordResult(data);
            videoPath = result.getPath();
            // Only the first thumbnail of the recording is kept.
            videoPic = result.getThumbnail()[0];
            tvVideo.setText("已录制视频");
        } else if (resultCode == RESULT_OK) {
            if (requestCode == REQ_PICK) {
                Bimp.drr.addAll(data.getStringArrayListExtra("images"));
            } else if (requestCode == REQ_CAMERA) {
                Bimp.drr.add(picFilePath.getPath());
            }
            // Decodes each path not yet decoded, starting at index Bimp.max. On an IOException the
            // path is removed and max stays put, so the next path moves into that index. For
            // example, with 2 decoded and 3 added, max runs 2, 3, 4. If index 3 fails, drr shrinks
            // to 4 and the loop stops at max 4.
            while (Bimp.max < Bimp.drr.size()) {
                try {
                    Bimp.bmp.add(Bimp.revitionImageSize(Bimp.drr.get(Bimp.max)));
                    Bimp.max++;
                } catch (IOException e) {
                    Bimp.drr.remove(Bimp.max);
                }
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public GrowthAlbumPresenter createPresenter() {
        return new GrowthAlbumPresenterImpl(this);
    }

    @Override
    public void uploadComplete(GrowthEditResponse response) {
        // The flag is reset first so the user can try again after a failure. A null response gives
        // no message.
        isUploading = false;
        if (response != null && response.isSucc()) {
            ToastUtils.show(this, "发布成功");
            // RESULT_OK tells GrowthMainAcitvity to reload its list.
            setResult(RESULT_OK);
            finish();
        } else if (response != null) {
            ToastUtils.show(this, response.getMsg());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("picFilePath", picFilePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static lists here keeps this screen's photos out of the next screen that
        // uses Bimp.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
    }
}
