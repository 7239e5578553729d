/*
 * Adapts a list of ClassInfo into classlist_item rows that show each class name. A small marker is
 * visible on the row whose position equals redlocation, which starts at the first row. Callers
 * move the marker through setRedlocation, which redraws the list.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.ClassInfo;

import java.util.List;

public class ClassListAdapter extends BaseAdapter {
    private List<ClassInfo> list;
    /**
     * Position of the marked row, starting at 0. A value outside 0 to getCount()-1 marks no row.
     */
    private int redlocation;
    Context ctx;
    public ClassListAdapter(Context ctx, List<ClassInfo> list) {
        this.ctx=ctx;
        this.list=list;
        redlocation = 0;
    }
    public void setRedlocation(int redlocation) {
        this.redlocation = redlocation;
        // Makes the visible rows rebind, so the old marker is hidden and the new one is shown.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.classlist_item, null);
            holder = new ViewHolder();
            holder.classname = (TextView) convertView.findViewById(R.id.class_name);
            holder.small_rect = (ImageView)convertView.findViewById(R.id.small_rect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The marker's visibility is set in both branches, so a recycled view never keeps the
        // marker of another position.
        if(position == redlocation) {
            holder.small_rect.setVisibility(View.VISIBLE);
        }
        else {
            holder.small_rect.setVisibility(View.INVISIBLE);
        }
        holder.classname.setText(list.get(position).getClassName());

        return convertView;
    }

    public static class ViewHolder {
        TextView classname;
        ImageView small_rect;
    }
}
