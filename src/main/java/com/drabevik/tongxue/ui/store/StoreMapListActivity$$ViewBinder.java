/*
 * Wires StoreMapListActivity's bound views and click handlers to its inflated layout. bind looks
 * up each id on the given source and casts the view into the matching target field. It wraps each
 * click handler in ButterKnife's DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind later nulls those same fields. A missing id makes findRequiredView throw, and the quoted
 * text names the field or method involved.
 */
package com.drabevik.tongxue.ui.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.wunderlist.slidinglayer.SlidingLayer;

public class StoreMapListActivity$$ViewBinder<T extends StoreMapListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, so each field assignment or listener
        // has to follow directly after its own findRequiredView call.
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvCat, "field 'tvCat' and method 'searchCategoryClick'");
        target.tvCat = finder.castView(view, R.id.tvCat, "field 'tvCat'");
        // tvCat is both a field and a click target, so the view that was just found also gets a
        // listener that calls searchCategoryClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.searchCategoryClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge' and method 'searchAgeClick'");
        target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.searchAgeClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.rlSearch, "field 'rlSearch'");
        // rlSearch and vShadow are declared as plain View on the activity, so they are stored
        // without castView.
        target.rlSearch = view;
        view = finder.findRequiredView(source, R.id.tvStoreCount, "field 'tvStoreCount'");
        target.tvStoreCount = finder.castView(view, R.id.tvStoreCount, "field 'tvStoreCount'");
        view = finder.findRequiredView(source, R.id.shadow, "field 'vShadow'");
        target.vShadow = view;
        view = finder.findRequiredView(source, R.id.slidingLayer, "field 'slidingLayer'");
        target.slidingLayer = finder.castView(view, R.id.slidingLayer, "field 'slidingLayer'");
        view = finder.findRequiredView(source, R.id.vpStore, "field 'vpStore'");
        target.vpStore = finder.castView(view, R.id.vpStore, "field 'vpStore'");
        // llSwitchAddress and ivLocation are looked up only to attach listeners. No field holds
        // them, which is why unbind leaves them alone.
        view = finder.findRequiredView(source, R.id.llSwitchAddress, "method 'switchAddressClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.switchAddressClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ivLocation, "method 'locationClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.locationClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tvAddress = null;
        target.tvCat = null;
        target.tvAge = null;
        target.rlSearch = null;
        target.tvStoreCount = null;
        target.vShadow = null;
        target.slidingLayer = null;
        target.vpStore = null;
    }
}
