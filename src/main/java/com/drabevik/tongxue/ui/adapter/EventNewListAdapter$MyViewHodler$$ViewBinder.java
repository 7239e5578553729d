/*
 * Generated ButterKnife binder that wires the views of an event list row into the fields of
 * EventNewListAdapter.MyViewHodler and later releases them. ButterKnife.bind(this, itemView) in
 * the holder's constructor finds this class by its name suffix and calls bind once per holder.
 * bind must run before onWrapBindViewHolder touches any field, and after unbind every field is
 * null again. The ids used here match the @Bind annotations on the holder one for one.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class EventNewListAdapter$MyViewHodler$$ViewBinder<T extends EventNewListAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up by id in the holder's item view and cast to its field's type. With
     * ButterKnife's required lookup, a missing view or a wrong type throws, and the quoted field
     * name goes into the message. The single local view is reused for every pair of calls.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivCourseHeader, "field 'ivCourseHeader'");
        target.ivCourseHeader = (ImageView) finder.castView(view, R.id.ivCourseHeader, "field 'ivCourseHeader'");
        view = (View) finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
        target.tvCourseName = (TextView) finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
        view = (View) finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
        target.tvCoursePrice = (TextView) finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
        view = (View) finder.findRequiredView(source, R.id.tvDistrictName, "field 'tvDistrictName'");
        target.tvDistrictName = (TextView) finder.castView(view, R.id.tvDistrictName, "field 'tvDistrictName'");
        view = (View) finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = (TextView) finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
        view = (View) finder.findRequiredView(source, R.id.tvAgeGroupName, "field 'tvAgeGroupName'");
        target.tvAgeGroupName = (TextView) finder.castView(view, R.id.tvAgeGroupName, "field 'tvAgeGroupName'");
        view = (View) finder.findRequiredView(source, R.id.tvAppointCount, "field 'tvAppointCount'");
        target.tvAppointCount = (TextView) finder.castView(view, R.id.tvAppointCount, "field 'tvAppointCount'");

        view = (View) finder.findRequiredView(source, R.id.tvEventTime, "field 'tvEventTime'");
        target.tvEventTime = (TextView) finder.castView(view, R.id.tvEventTime, "field 'tvEventTime'");


        // The two LinearLayout containers are bound like the text views. The adapter hides ll_time
        // and shows ll_age on every bind.
        view = (View) finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
        target.ll_time = (LinearLayout) finder.castView(view, R.id.ll_time, "field 'll_time'");

        view = (View) finder.findRequiredView(source, R.id.ll_age, "field 'll_age'");
        target.ll_age = (LinearLayout) finder.castView(view, R.id.ll_age, "field 'll_age'");
    }

    /**
     * Nulls the same ten fields that bind set, so the holder no longer holds references to the
     * row's views.
     */
    @Override
    public void unbind(T target) {
        target.ivCourseHeader = null;
        target.tvCourseName = null;
        target.tvCoursePrice = null;
        target.tvDistrictName = null;
        target.tvDistance = null;
        target.tvAgeGroupName = null;
        target.tvAppointCount = null;
        target.tvEventTime=null;
        target.ll_time =null;
        target.ll_age =null;
    }
}
