/*
 * Fills the three view fields of a CustomMessageFragment from an inflated layout: the message
 * list, the not-logged-in panel and the login text. findRequiredView is used, so each id must be
 * present in the layout, and each view is cast to its field's type. unbind sets all three fields
 * to null so the fragment drops its references to the old views.
 */
package com.drabevik.tongxue.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class CustomMessageFragment$$ViewBinder<T extends com.drabevik.tongxue.ui.CustomMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_message, "field 'rv_message'");
        target.rv_message = (RecyclerView) finder.castView(view, R.id.rv_message, "field 'rv_message'");
        view = (View) finder.findRequiredView(source, R.id.ll_noLogin, "field 'll_noLogin'");
        target.ll_noLogin = (RelativeLayout) finder.castView(view, R.id.ll_noLogin, "field 'll_noLogin'");
        view = (View) finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
        target.tv_login = (TextView) finder.castView(view, R.id.tv_login, "field 'tv_login'");
    }

    @Override public void unbind(T target) {
        target.rv_message = null;
        target.ll_noLogin = null;
        target.tv_login = null;
    }
}
