/*
 * Shows a list of Cause entries, one row per cause with its name and a round icon that reflects
 * the cause's checked flag. getView inflates a row only when no recycled view is given, and keeps
 * the looked-up child views in a holder stored as the view's tag. updateDate swaps the backing
 * list and asks attached views to redraw. The adapter only reads the check flag and never changes
 * it.
 */
package com.drabevik.tongxue.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Cause;
import com.drabevik.tongxue.ui.base.TTFTextView;

import java.util.List;

public class HomeOrderFailureCauseAdapter extends BaseAdapter {


    Context context;
    List<Cause> list;

    public HomeOrderFailureCauseAdapter(Context context, List<Cause> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the given list reference rather than a copy, so later edits to that list appear after
     * the next refresh; a null list makes getCount throw.
     */
    public void updateDate(List<Cause> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the cause, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MyViewHolder holder;
        // A null view means there is no row to recycle; otherwise the holder attached as the tag
        // on first inflate is reused, which skips the findViewById lookups.
        if (view == null) {

            view = View.inflate(context, R.layout.item_home_appoint_failurecause, null);

            holder = new MyViewHolder();
            holder.rl_home_appont_failurecause = (RelativeLayout) view.findViewById(R.id.rl_home_appont_failurecause);
            holder.tv_home_appont_failurecause_yes = (TTFTextView) view.findViewById(R.id.tv_home_appont_failurecause_yes);
            holder.img_home_appont_failurecause_check = (ImageView) view.findViewById(R.id.img_home_appont_failurecause_check);
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }

        Cause cause = list.get(i);
        holder.tv_home_appont_failurecause_yes.setText(cause.getName());
        // Both branches set a background, so a recycled row never keeps the previous cause's
        // checked icon.
        if (cause.isCheck()) {
            holder.img_home_appont_failurecause_check.setBackgroundResource(R.drawable.ic_round_yes);
        } else {
            holder.img_home_appont_failurecause_check.setBackgroundResource(R.drawable.ic_round_normel);
        }


        return view;
    }

    /**
     * Caches the three child views of one row.
     */
    public class MyViewHolder {
        RelativeLayout rl_home_appont_failurecause;
        TTFTextView tv_home_appont_failurecause_yes;
        ImageView img_home_appont_failurecause_check;
    }

}
