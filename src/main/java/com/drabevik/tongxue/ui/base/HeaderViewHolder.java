/*
 * Plain holder for a header item view, with nothing added to BaseViewHolder.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;

public class HeaderViewHolder extends BaseViewHolder {
    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
