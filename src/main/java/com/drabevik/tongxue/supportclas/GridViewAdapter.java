/*
 * Adapts a list of image URLs to a grid, one cell per URL, with each cell's ImageView filled by
 * Universal Image Loader. Cells are reused when the grid passes back a convertView.
 */
package com.drabevik.tongxue.supportclas;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of the images of a class news item, one cell per URL.
 */
public class GridViewAdapter extends BaseAdapter {
    private final ArrayList<String> imageUrls;
    private final LayoutInflater inflater;

    public GridViewAdapter(ArrayList<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids stay meaningful only while the URL list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is stored, so findViewById runs on every bind. displayImage then replaces
        // whatever image a reused cell still showed.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_published_grida, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.item_grida_image);
        ImageLoader.getInstance().displayImage(imageUrls.get(position), image, ImageDisplayOptUtils.getBannerImageDisplayOpt());
        return view;
    }
}
