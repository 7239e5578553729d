/*
 * Binds the map view of MapNavActivity by id, failing with the field name if it is missing, and
 * clears the field again on unbind.
 */
package com.drabevik.tongxue.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.drabevik.tongxue.R;

public class MapNavActivity$$ViewBinder<T extends MapNavActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void unbind(T target) {
    target.mapView = null;
  }
}
