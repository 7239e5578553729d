/*
 * Generated ButterKnife binder for PoiAdapter.MyViewHolder. bind finds the three required views by
 * id and casts the two text views. tvYes is stored as a plain View. unbind nulls all three fields.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class PoiAdapter$MyViewHolder$$ViewBinder<T extends PoiAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTypeName, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tvTypeName, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tvDist, "field 'tvDist'");
    target.tvDist = finder.castView(view, R.id.tvDist, "field 'tvDist'");
    view = finder.findRequiredView(source, R.id.tvYes, "field 'tvYes'");
    target.tvYes = view;
  }

  @Override public void unbind(T target) {
    target.tvTypeName = null;
    target.tvDist = null;
    target.tvYes = null;
  }
}
