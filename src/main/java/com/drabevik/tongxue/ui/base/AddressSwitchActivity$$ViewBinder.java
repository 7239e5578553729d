/*
 * Looks up the address-switch screen's action bar, map, city label and address list in a source
 * view hierarchy, assigns them to the target's fields, and attaches debounced click listeners that
 * forward taps to three target methods; bind must run before those fields are used, and unbind
 * clears them again.
 */
package com.drabevik.tongxue.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.drabevik.tongxue.R;

public class AddressSwitchActivity$$ViewBinder<T extends AddressSwitchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rlActionBar, "field 'rlActionBar'");
    target.rlActionBar = view;
    view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    // One lookup feeds both the tvCity field and the cityClick listener.
    view = (View) finder.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'cityClick'");
    target.tvCity = (TextView) finder.castView(view, R.id.tvCity, "field 'tvCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rvAddress, "field 'rvAddress'");
    target.rvAddress = (RecyclerView) finder.castView(view, R.id.rvAddress, "field 'rvAddress'");
    // These two views only get listeners; no field holds them, so unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, R.id.llPopupAddressSearch, "method 'popupAddressSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.popupAddressSearchClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ibRightOpt, "method 'yesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yesClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four field references are nulled; the click listeners stay attached to the views.
    target.rlActionBar = null;
    target.mapView = null;
    target.tvCity = null;
    target.rvAddress = null;
  }
}
