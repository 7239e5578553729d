/*
 * Holds the footer item view and looks up its loading and error child views by id.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;

import com.drabevik.tongxue.R;

public class FooterViewHolder extends BaseViewHolder {

    View errorView;
    View loadingView;

    public FooterViewHolder(View itemView) {
        super(itemView);
        loadingView = itemView.findViewById(R.id.loading);
        errorView = itemView.findViewById(R.id.error);
    }
}
