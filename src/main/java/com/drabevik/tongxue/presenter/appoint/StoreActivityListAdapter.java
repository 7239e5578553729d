/*
 * Recycler adapter for a store's event list. Each EventCat row shows its title, an age range, a
 * time description, a status badge and a cover image loaded with Universal Image Loader. Row
 * holders bind their views with ButterKnife in the constructor; the header and footer holder types
 * are set by the LoadMoreAdapter type arguments.
 */
package com.drabevik.tongxue.presenter.appoint;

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

public class StoreActivityListAdapter extends
    LoadMoreAdapter<StoreActivityListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<EventCat>> {

  public StoreActivityListAdapter(List<EventCat> data){
    super(data);
  }

  @Override public MyViewHodler onWrapCreateViewHolder(ViewGroup parent, int viewType) {
    return new MyViewHodler(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_event_in_store_detail, parent, false));
  }

  @Override public void onWrapBindViewHolder(MyViewHodler holder, int position) {
    EventCat eventCat = getDataList().get(position);
    holder.tvEventName.setText(eventCat.getTitle());
    // The tvPrice view shows the age range, not a price: ageStart 3 and ageEnd 6 give "3-6岁".
    holder.tvPrice.setText( eventCat.getAgeStart() + "-" + eventCat.getAgeEnd() + "岁" );
    // A null status or a value other than "1", "2" and "3" clears the cover badge.
    if ("1".equals(eventCat.getEventStatus())){
      holder.ivEventCover.setImageResource(R.drawable.ic_event_prepare);
    }else if ("2".equals(eventCat.getEventStatus())) {
      holder.ivEventCover.setImageResource(R.drawable.ic_event_ing);
    }else if ("3".equals(eventCat.getEventStatus())) {
      holder.ivEventCover.setImageResource(R.drawable.ic_event_end);
    }else {
      // Clearing matters because holders are recycled; without it a row would keep the badge of
      // the row last bound to this holder.
      holder.ivEventCover.setImageDrawable(null);
    }
    holder.tvTimeDESC.setText(eventCat.getTimeDesc());
    // The cover URL is loaded into ivEventHeader; ivEventCover only holds the status badge.
    ImageLoader.getInstance()
        .displayImage(eventCat.getCoverUrl(), holder.ivEventHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
  }


  public static class MyViewHodler extends BaseViewHolder {

    @Bind(R.id.tvEventName) TextView tvEventName;
    @Bind(R.id.ivEventHeader) ImageView ivEventHeader;
    @Bind(R.id.tvPrice) TextView tvPrice;
    @Bind(R.id.tvTimeDESC) TextView tvTimeDESC;
    @Bind(R.id.ivEventCover) ImageView ivEventCover;

    public MyViewHodler(View itemView) {
      super(itemView);
      // Fills the @Bind fields above by their resource ids, so they are usable as soon as the
      // constructor returns.
      ButterKnife.bind(this, itemView);
    }

  }

}
