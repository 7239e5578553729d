/*
 * Shows a list of date or time strings in the event_price_select row layout with its price text
 * hidden. The row whose text equals selecter is marked, and changeShow moves the mark and redraws
 * the list.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxue.R;

import java.util.ArrayList;

/**
 * List of event dates or times; the row whose text equals the selected text is marked.
 */
public class EventTimeAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> list;
    String selecter;

    public EventTimeAdapter(Context context, ArrayList<String> list, String selecter) {
        this.context = context;
        this.list = list;
        this.selecter = selecter;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (view == null) {
            view = View.inflate(context, R.layout.event_price_select, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_event_price_title);
            viewHolder.iv_time = (ImageView) view.findViewById(R.id.iv_event_price);
            // The price view is hidden only when a row is first inflated. Recycled rows come from
            // this same branch, so they keep it hidden.
            view.findViewById(R.id.tv_event_price).setVisibility(View.GONE);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_time.setText(list.get(position));
        // Selection is by string equality. If the list holds duplicate texts, each of them is
        // marked, and a null or absent selecter marks no row.
        viewHolder.iv_time.setSelected(list.get(position).equals(selecter));
        return view;
    }

    static class ViewHolder {
        TextView tv_time;
        ImageView iv_time;
    }

    /**
     * Marks the row showing this text and redraws the list.
     */
    public void changeShow(String selecter) {
        this.selecter = selecter;
        notifyDataSetChanged();
    }
}
