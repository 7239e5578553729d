package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.utils.Bimp;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.BaseActivity;

/**
 * Shows the picked photo at grid index extra "ID" and can remove it. EditGrowthActivity's grid
 * (it sends "location") starts with the record's kept uploaded photos (Bimp.medias), then the new
 * ones (Bimp.bmp / Bimp.drr). Removing answers result code 200.
 */
public class GrowthAlbumPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_album_pic);
        setNavTitle("图片");
        final int id = getIntent().getIntExtra("ID", 0);
        final int uploaded = getIntent().hasExtra("location") ? Bimp.medias.size() : 0;
        ImageView ivPic = (ImageView) findViewById(R.id.ivPic);
        if (id < uploaded) {
            ImageLoader.getInstance().displayImage(Bimp.medias.get(id).getImage(), ivPic);
        } else {
            ivPic.setImageBitmap(Bimp.bmp.get(id - uploaded));
        }
        findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id < uploaded) {
                    Bimp.medias.remove(id);
                } else {
                    Bimp.bmp.remove(id - uploaded);
                    Bimp.drr.remove(id - uploaded);
                    Bimp.max--;
                }
                setResult(200);
                finish();
            }
        });
    }
}
