/*
 * Binds NewUserDateilActivity's annotated view fields by looking up each id in the source, casting
 * the view to the field's type and assigning it onto the target. Four of the views also get
 * debounced click listeners that forward to babyBirthdayClick or cityClick. bind must run before
 * the activity touches any of these fields, and unbind clears the same ten fields again.
 */
package com.drabevik.tongxue.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.tubb.common.ClearableEditText;

public class NewUserDateilActivity$$ViewBinder<T extends NewUserDateilActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is not in
        // the layout, so a layout without this id cannot bind.
        view = (View) finder.findRequiredView(source, R.id.tv_gomain, "field 'tv_gomain'");
        target.tv_gomain = (TextView) finder.castView(view, R.id.tv_gomain, "field 'tv_gomain'");
        view = (View) finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes'");
        target.tv_yes = (TextView) finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
        // The description names both the field and the method, because this view also receives a
        // click listener below.
        view = (View) finder.findRequiredView(source, R.id.ll_child, "field 'll_child' and method 'babyBirthdayClick'");
        target.ll_child = (LinearLayout) finder.castView(view, R.id.ll_child, "field 'll_child'");
        // DebouncingOnClickListener drops a click that arrives right after an accepted one, so a
        // quick double tap posts only one picker message.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.babyBirthdayClick();
            }
        });
        // Both tv_child and its row ll_child forward to babyBirthdayClick, so tapping the label or
        // the row opens the same birthday picker.
        view = (View) finder.findRequiredView(source, R.id.tv_child, "field 'tv_child' and method 'babyBirthdayClick'");
        target.tv_child = (TextView) finder.castView(view, R.id.tv_child, "field 'tv_child'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.babyBirthdayClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClick'");
        target.tvCity = (TextView) finder.castView(view, R.id.tvCity, "field 'tvCity'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.cityClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
        target.edtSearch = (ClearableEditText) finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
        view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'll_address'");
        target.ll_address = (LinearLayout) finder.castView(view, R.id.ll_address, "field 'll_address'");
        // The target field is typed as plain View, so the result is assigned without castView.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.rvSearchAddress, "field 'rvSearchAddress'");
        target.rvSearchAddress = (RecyclerView) finder.castView(view, R.id.rvSearchAddress, "field 'rvSearchAddress'");
        // ll_address_city shares cityClick with tvCity, so the whole city row opens the city
        // picker.
        view = (View) finder.findRequiredView(source, R.id.ll_address_city, "field 'll_address_city' and method 'cityClick'");
        target.ll_address_city = (LinearLayout) finder.castView(view, R.id.ll_address_city, "field 'll_address_city'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.cityClick();
            }
        });
    }

    /**
     * Only field references are cleared; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target)
    {
        target.tv_gomain = null;
        target.tv_yes = null;
        target.ll_child = null;
        target.tv_child = null;
        target.tvCity = null;
        target.edtSearch = null;
        target.ll_address = null;
        target.view = null;
        target.rvSearchAddress = null;
        target.ll_address_city = null;
    }
}
