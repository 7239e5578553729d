/*
 * Shows the avatars of people who praised a post as a row of circular images, capped at seven
 * cells. The constructor copies each praise's avatar URL into a list once. getView inflates a new
 * circular cell and loads that URL into it, or puts a more icon in the seventh cell when there are
 * more than seven praises.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.PostPraise;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PicGridCircleAdapter extends BaseAdapter {
    private Context context;
    private List<String> URLList;
    private List<PostPraise> dataList;
    private LayoutInflater inflater;
    public PicGridCircleAdapter(Context context, List<PostPraise> dataList) {
        this.context= context;
        this.dataList=dataList;
        inflater = LayoutInflater.from(context);
        // Built once here, so the URLs reflect dataList as it was at construction.
        URLList = new ArrayList<>();
        for(PostPraise item : dataList){
            URLList.add(item.getAvatar());
        }
    }

    @Override
    public int getCount() {
        // For example, 12 praises give 7 cells, and 4 praises give 4.
        return dataList.size() < 7 ? dataList.size() : 7;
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
        View view = inflater.inflate(R.layout.item_published_circle_grida, parent, false);
        CircleImageView item_grida_image = (CircleImageView) view.findViewById(R.id.item_grida_image);
        // With exactly seven praises, all seven avatars are shown. With more, positions 0 to 5
        // show avatars and position 6 shows the more icon in place of the seventh avatar.
        if (position >= 6&&dataList.size()!=7) {
            item_grida_image.setImageResource(R.drawable.ic_parise_more);
        } else {
            ImageLoader.getInstance().displayImage(URLList.get(position), item_grida_image,
                    ImageDisplayOptUtils.getBannerImageDisplayOpt());
        }
        return view;
    }
}
