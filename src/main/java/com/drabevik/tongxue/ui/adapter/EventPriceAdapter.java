/*
 * A ListView adapter for choosing a price option, one row per title. It shows each title with its
 * price plus the "元" suffix, and a selectable icon. Rows are inflated from event_price_select and
 * reuse their child views through a ViewHolder stored as the view's tag. The caller calls
 * changeShow with a tapped position to move the selection and redraw the list.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxue.R;

import java.util.ArrayList;

public class EventPriceAdapter extends BaseAdapter{


    /**
     * titleList and priceList are read by the same index, so priceList must be at least as long as
     * titleList.
     */
    Context context;
    public int selectPosition;
    ArrayList<String> titleList;
    ArrayList<String> priceList;

    /**
     * A title equal to this string is compared in getView. An empty or null value matches no row.
     */
    String dateSelecter;
    public EventPriceAdapter(Context context,ArrayList<String> titleList,ArrayList<String> priceList,String date) {
        super();
        this.context=context;
        this.titleList=titleList;
        this.priceList=priceList;
        dateSelecter=date;
        // -1 matches no row, so nothing is selected until changeShow is called.
        selectPosition=-1;
    }

    @Override
    public int getCount() {
        // The row count comes from titleList alone.
        return titleList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the title or the price.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        final ViewHolder viewHolder;
        //判断convertView有没有被复用
        if (convertView == null) {
            view = View.inflate(context, R.layout.event_price_select, null);
            //使用ViewHolder静态类，来优化  复用操作
            viewHolder = new ViewHolder();
            //存储子控件的位置-----》无需再次查找
            viewHolder.tv_event_price_title=(TextView) view.findViewById(R.id.tv_event_price_title);
            viewHolder.tv_event_price=(TextView) view.findViewById(R.id.tv_event_price);
            viewHolder.iv_event_price = (ImageView)view.findViewById(R.id.iv_event_price);
            //将ViewHolder对象的实例，作为tag 绑定到 view对象上
            view.setTag(viewHolder);
        } else {
            view = convertView;
            //取出绑定在view身上的 子控件位置实例
            viewHolder = (ViewHolder) view.getTag();

        }

        viewHolder.tv_event_price_title.setText(titleList.get(position));

        viewHolder.tv_event_price.setText(priceList.get(position)+"元");
        // Whether a title matches is checked only when the date string is non-empty.
        if(!TextUtils.isEmpty(dateSelecter)&&titleList.get(position).equals(dateSelecter)){
            viewHolder.iv_event_price.setSelected(true);
        }else{
            viewHolder.iv_event_price.setSelected(false);
        }

        // The row at selectPosition gets its icon selected, and every other row gets it cleared.
        if(position==selectPosition){
            viewHolder.iv_event_price.setSelected(true);
        }else{
            viewHolder.iv_event_price.setSelected(false);
        }


        return view;
    }

    public static  class ViewHolder {

        TextView tv_event_price_title;
        TextView tv_event_price;
        ImageView iv_event_price;

    }

    /**
     * Stores the position and redraws all rows, so at most one row shows the selected state
     * through selectPosition.
     */
    public void changeShow(int position){
        selectPosition=position;
        notifyDataSetChanged();
    }
}
