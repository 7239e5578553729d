/*
 * ButterKnife view binder for AddressEditorActivity. bind looks up each required view in the
 * source, casts it to the field's declared type and stores it on the activity. It also wires the
 * tvOpt button and the llLocation row to the activity's optClick and locationClick handlers.
 * unbind clears the six stored view fields so the activity stops referencing them, and leaves the
 * click listeners on the views in place.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.tubb.common.ClearableEditText;

public class AddressEditorActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.user.AddressEditorActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every id bound here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.edtAddressTitle, "field 'edtAddressTitle'");
        target.edtAddressTitle = (ClearableEditText) finder.castView(view, R.id.edtAddressTitle, "field 'edtAddressTitle'");
        view = finder.findRequiredView(source, R.id.tvAddresRoadName, "field 'tvAddresRoadName'");
        target.tvAddresRoadName = (TextView) finder.castView(view, R.id.tvAddresRoadName, "field 'tvAddresRoadName'");
        view = finder.findRequiredView(source, R.id.tvAddressDetail, "field 'tvAddressDetail'");
        target.tvAddressDetail = (TextView) finder.castView(view, R.id.tvAddressDetail, "field 'tvAddressDetail'");
        view = finder.findRequiredView(source, R.id.tvLocationDesc, "field 'tvLocationDesc'");
        // No cast is needed here or for llLocationDetail because the activity declares both fields
        // as plain View.
        target.tvLocationDesc = view;
        view = finder.findRequiredView(source, R.id.llLocationDetail, "field 'llLocationDetail'");
        target.llLocationDetail = view;
        view = finder.findRequiredView(source, R.id.tvOpt, "field 'tvOpt' and method 'optClick'");
        target.tvOpt = (TextView) finder.castView(view, R.id.tvOpt, "field 'tvOpt'");
        // The debouncing listener ignores a repeat click that arrives before the first one has
        // been handled, so a quick double tap cannot submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.optClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llLocation, "method 'locationClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.locationClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtAddressTitle = null;
        target.tvAddresRoadName = null;
        target.tvAddressDetail = null;
        target.tvLocationDesc = null;
        target.llLocationDetail = null;
        target.tvOpt = null;
    }
}
