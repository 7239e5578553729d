/*
 * Full-screen image viewer that reads a list of TxImage and a start index from the launching
 * Intent, pages through the images in a ViewPager, and keeps a "current/total" label in step with
 * the page shown.
 */
package com.drabevik.tongxue.ui.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.TxImage;
import com.tubb.common.BaseActivity;

import java.util.List;

/**
 * 图片浏览
 */

public class ImagesOptActivity extends BaseActivity {
    @Bind(R.id.vpImage)
    ExtendedViewPager vpImage;
    @Bind(R.id.tvIndicator)
    TextView tvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_opt);

        final List<TxImage> photos = getIntent().getParcelableArrayListExtra("photos");
        int position = getIntent().getIntExtra("position", 0);
        final int imgSize = photos.size();

        // Set here because setCurrentItem below may not fire onPageSelected. For example, position
        // 2 of 5 images shows "3/5".
        tvIndicator.setText((position + 1) + "/" + imgSize);
        vpImage.setAdapter(new TouchImageAdapter(photos, true));
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndicator.setText((position + 1) + "/" + imgSize);
            }
        });
        vpImage.setCurrentItem(position);
    }

    /**
     * Any click routed here closes the viewer.
     */
    public void rootViewClick(View view){
        finish();
    }

}
