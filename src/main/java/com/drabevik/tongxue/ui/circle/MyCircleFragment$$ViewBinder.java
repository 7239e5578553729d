/*
 * Binds MyCircleFragment's rv_mycircle field to the view with id rv_mycircle, and findRequiredView
 * fails when that view is absent; unbind sets the field back to null.
 */
package com.drabevik.tongxue.ui.circle;

import android.view.View;

import com.drabevik.tongxue.R;

public class MyCircleFragment$$ViewBinder<T extends MyCircleFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_mycircle, "field 'rv_mycircle'");
        target.rv_mycircle = finder.castView(view, R.id.rv_mycircle, "field 'rv_mycircle'");
    }

    @Override
    public void unbind(T target) {
        target.rv_mycircle = null;
    }
}
