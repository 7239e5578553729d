/*
 * Full-screen image viewer. It reads a list of TxImage under "photos" and a start index under
 * "position" from the intent. It then shows the images in an ExtendedViewPager through
 * TouchImageAdapter, and a "current/total" indicator follows page changes.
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

import java.util.ArrayList;

public class ImagesDisplayActivity extends BaseActivity {
    @Bind(R.id.vpImage)
    ExtendedViewPager vpImage;
    @Bind(R.id.tvIndicator)
    TextView tvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, hence this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_view);
        ArrayList<TxImage> imgs = getIntent().getParcelableArrayListExtra("photos");
        // The index defaults to 0 when no "position" extra is given.
        final int position = getIntent().getIntExtra("position", 0);
        final int imgSize = imgs.size();
        // The indicator is 1-based; position 0 of 5 images shows "1/5".
        tvIndicator.setText((position + 1) + "/" + imgSize);

        vpImage.setAdapter(new TouchImageAdapter(imgs));
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndicator.setText((position + 1) + "/" + imgSize);
            }
        });
        // Jumps to the requested image after the adapter is set, because an item index needs the
        // adapter's pages.
        vpImage.setCurrentItem(position);
    }

    /**
     * Any click routed here closes the viewer.
     */
    public void rootViewClick(View view) {
        finish();
    }
}
