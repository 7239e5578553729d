/*
 * Looks up the required recyclerView view by its resource id in the given source, casts it to
 * RecyclerView and stores it on the target activity; unbind clears that field again.
 */
package com.drabevik.tongxue.ui.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class CallLogListActivity$$ViewBinder<T extends CallLogListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the view be released once the activity no longer needs it.
        target.recyclerView = null;
    }
}
