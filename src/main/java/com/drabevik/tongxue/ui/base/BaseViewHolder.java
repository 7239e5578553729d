package com.drabevik.tongxue.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder of {@link BaseAdapter}; getItemView() is the row's root view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
