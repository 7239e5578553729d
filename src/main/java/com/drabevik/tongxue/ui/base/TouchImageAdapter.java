/*
 * Pager adapter that shows a list of TxImage entries, one TouchImageView page each, loaded through
 * the shared ImageLoader. instantiateItem inflates, loads and adds each page and returns the page
 * view itself as its key. For that reason isViewFromObject compares by identity and destroyItem
 * removes that object directly.
 */
package com.drabevik.tongxue.ui.base;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.TxImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TouchImageAdapter extends PagerAdapter {

    private List<TxImage> images;
    private boolean fromLocal;

    public TouchImageAdapter(List<TxImage> images, boolean fromLocal) {
        this.images = images;
        this.fromLocal = fromLocal;
    }

    public TouchImageAdapter(List<TxImage> images) {
        this(images, false);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TxImage tvImage = images.get(position);

        View rootView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_touch_imageview, container, false);
        TouchImageView img = (TouchImageView) rootView.findViewById(R.id.ivImg);
        if(tvImage.getId() < 0){
            ImageLoader.getInstance().displayImage("file://" + tvImage.getImgPath(), img);
        } else if (tvImage.getId() > 0) {
            String imageUrl = !TextUtils.isEmpty(tvImage.getImgUrl())? tvImage.getImgUrl(): tvImage.getStoreImage();
            ImageLoader.getInstance().displayImage(imageUrl, img);
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
