/*
 * Shows up to three post images in a grid, loading each one into a newly inflated cell. getCount
 * caps the number of cells at three, and getView loads the image at that position. The quality
 * value passed in decides whether a size-suffixed URL or the plain URL is loaded.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.PostMedia;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PicGridAdapter extends BaseAdapter {
    private int quality;
    private Context context;
    private List<PostMedia> dataList ;
    private LayoutInflater inflater;
    public PicGridAdapter( Context context, List<PostMedia> dataList,int quality) {
        this.context= context;
        this.dataList=dataList;
        this.quality = quality;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // For example, five media items give three cells, and two media items give two.
        return dataList.size() <= 3 ? dataList.size() : 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new cell and starts a new image load.
        View view = inflater.inflate(R.layout.item_published_grida, parent, false);
        ImageView item_grida_image = (ImageView) view.findViewById(R.id.item_grida_image);
        // Quality 1 appends a fixed suffix to the media URL; any other value loads the URL as
        // given.
        if(quality == 1){
            ImageLoader.getInstance().displayImage(dataList.get(position).getMediaUrl() + "@160h_160w_1e_1c", item_grida_image,
                    ImageDisplayOptUtils.getBannerImageDisplayOpt());
        }else {
            ImageLoader.getInstance().displayImage(dataList.get(position).getMediaUrl(), item_grida_image,
                    ImageDisplayOptUtils.getBannerImageDisplayOpt());
        }

        return view;
    }
}
