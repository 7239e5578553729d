/*
 * Binds MyJoinCircleActivity's recyclerView field to the view with id recyclerView, and
 * findRequiredView fails when that view is missing; unbind clears the field.
 */
package com.drabevik.tongxue.ui.circle;

import android.view.View;

import com.drabevik.tongxue.R;

public class MyJoinCircleActivity$$ViewBinder<T extends MyJoinCircleActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
