/*
 * Implements ButterKnife's ViewBinder for CourseNewListAdapter.MyViewHodler: it fills the holder's
 * seven @Bind fields from a row view and clears them again. ButterKnife.bind in the holder's
 * constructor resolves this class by name. It then calls bind with the holder as target and the
 * row view as source.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class CourseNewListAdapter$MyViewHodler$$ViewBinder<T extends CourseNewListAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivCourseHeader, "field 'ivCourseHeader'");
        target.ivCourseHeader = finder.castView(view, R.id.ivCourseHeader, "field 'ivCourseHeader'");
        view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
        target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
        view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
        target.tvCoursePrice = finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
        view = finder.findRequiredView(source, R.id.tvDistrictName, "field 'tvDistrictName'");
        target.tvDistrictName = finder.castView(view, R.id.tvDistrictName, "field 'tvDistrictName'");
        view = finder.findRequiredView(source, R.id.tvCatName, "field 'tvCatName'");
        target.tvCatName = finder.castView(view, R.id.tvCatName, "field 'tvCatName'");
        view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tvAgeGroupName, "field 'tvAgeGroupName'");
        target.tvAgeGroupName = finder.castView(view, R.id.tvAgeGroupName, "field 'tvAgeGroupName'");
    }

    @Override
    public void unbind(T target) {
        target.ivCourseHeader = null;
        target.tvCourseName = null;
        target.tvCoursePrice = null;
        target.tvDistrictName = null;
        target.tvCatName = null;
        target.tvDistance = null;
        target.tvAgeGroupName = null;
    }
}
