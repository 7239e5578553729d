/*
 * Full-screen photo pager. The "URIs" list drives a PagerAdapter that inflates one page per URL
 * and loads the image through ImageLoader, and tapping any page closes the screen. An indicator
 * shows the position as a 1-based "n/total", set once for the starting page and again on every
 * page change.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.BaseActivity;

import java.util.List;

/**
 * Full-screen pager over the photo URLs in extra "URIs", opened at extra "position".
 */
public class GrowthMainPicActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_view);
        // The "URIs" extra must be present, since getCount and the indicator use its size.
        final List<String> uris = getIntent().getStringArrayListExtra("URIs");
        final TextView tvIndicator = (TextView) findViewById(R.id.tvIndicator);
        ViewPager vpImage = (ViewPager) findViewById(R.id.vpImage);
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return uris.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext()).inflate(R.layout.view_touch_imageview, container, false);
                ImageLoader.getInstance().displayImage(uris.get(position), (ImageView) view.findViewById(R.id.ivImg));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each page is added to the container here and removed in destroyItem. The view
                // itself is returned as the page key, which is why isViewFromObject compares by
                // identity.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based, so the indicator adds 1: page 0 of 5 shows "1/5".
                tvIndicator.setText((position + 1) + "/" + uris.size());
            }
        });
        // Starting at position 2 of 5 shows "3/5". The text is set directly because onPageSelected
        // does not fire when the pager is already on that page, such as position 0.
        int position = getIntent().getIntExtra("position", 0);
        tvIndicator.setText((position + 1) + "/" + uris.size());
        vpImage.setCurrentItem(position);
    }
}
