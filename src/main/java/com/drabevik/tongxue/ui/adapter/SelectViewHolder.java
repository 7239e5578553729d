/*
 * Row holder that looks up its name text and background layout by id once, when constructed, so
 * binding code reuses them without searching again.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.BaseViewHolder;

public class SelectViewHolder extends BaseViewHolder {
    public TextView tvName;
    public LinearLayout ll_bg;
    public SelectViewHolder(View itemView) {
        super(itemView);
        tvName= ButterKnife.findById(itemView, R.id.tvName);
        ll_bg= ButterKnife.findById(itemView, R.id.ll_bg);
    }
}
