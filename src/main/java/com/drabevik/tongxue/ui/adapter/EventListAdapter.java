/*
 * Shows the events of a store as rows in a LoadMoreAdapter subclass, which takes the list of
 * EventCat entries and calls the wrap hooks to create and fill item holders. Each row shows a
 * cover image, the event title, a status badge, an age range and a time description. The holder
 * gets its views through annotation binding when it is built.
 */
package com.drabevik.tongxue.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.EventCat;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.FooterViewHolder;
import com.drabevik.tongxue.ui.base.HeaderViewHolder;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EventListAdapter extends LoadMoreAdapter<EventListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<EventCat>> {

    public EventListAdapter(List<EventCat> dataList) {
        super(dataList);
    }

    @Override
    public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_in_store_detail, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        EventCat eventCat = getDataList().get(position);
        // A fixed suffix is appended to the cover URL before loading, so the image request differs
        // from the raw stored URL.
        ImageLoader.getInstance().displayImage(eventCat.getCoverUrl()+"@200h_200w_1e_1c", holder.ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
        holder.tvEventName.setText(eventCat.getTitle());//活动名称
        // A null status or a value other than "1", "2" and "3" clears the cover badge.
        switch (String.valueOf(eventCat.getEventStatus())){
            case "1":
                holder.ivEventCover.setBackgroundResource(R.drawable.ic_event_prepare);//预期
                break;
            case "2":
                holder.ivEventCover.setBackgroundResource(R.drawable.ic_event_ing);//进行中
                break;
            case "3":
                holder.ivEventCover.setBackgroundResource(R.drawable.ic_event_end);//已结束
                break;
            default:
                holder.ivEventCover.setBackgroundResource(0);
                break;
        }
        // Shows the age range, e.g. ageStart 3 and ageEnd 6 give "3-6岁"; null ages would appear as
        // the text "null".
        holder.tvPrice.setText(eventCat.getAgeStart()+"-"+eventCat.getAgeEnd()+"岁");

        // An empty or null description is replaced by an empty string so a recycled holder does
        // not keep the previous event's text.
        if(!TextUtils.isEmpty(eventCat.getTimeDesc())){
            holder.tvTimeDESC.setText(eventCat.getTimeDesc());
        }else {
            holder.tvTimeDESC.setText("");
        }
    }

    public static class MyViewHodler extends BaseViewHolder {
        @Bind(R.id.ivEventCover)
        ImageView ivEventCover;
        @Bind(R.id.ivEventHeader)
        ImageView ivStoreHeader;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvEventName)
        TextView tvEventName;
        @Bind(R.id.tvTimeDESC)
        TextView tvTimeDESC;


        /**
         * Binds the annotated fields to the item view's children as soon as the holder is created,
         * so they are set before onWrapBindViewHolder uses them.
         */
        public MyViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
