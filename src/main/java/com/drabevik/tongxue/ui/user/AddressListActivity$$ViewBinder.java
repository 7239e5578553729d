/*
 * ButterKnife view binder for AddressListActivity. bind finds each required view in the source,
 * casts it to the field's type and assigns it to the activity, and unbind nulls the same five
 * fields. No click handlers are wired here, because AddressListActivity sets its row listener
 * itself in fillAddress.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class AddressListActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.user.AddressListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when an id is missing, so both
        // layout containers and all three text views must be present in the source.
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = (TextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.tvAddressRoad, "field 'tvAddressRoad'");
        target.tvAddressRoad = (TextView) finder.castView(view, R.id.tvAddressRoad, "field 'tvAddressRoad'");
        view = finder.findRequiredView(source, R.id.ll_address_content, "field 'll_address_content'");
        target.ll_address_content = (LinearLayout) finder.castView(view, R.id.ll_address_content, "field 'll_address_content'");
        view = finder.findRequiredView(source, R.id.ll_hava_address, "field 'll_hava_address'");
        target.ll_hava_address = (LinearLayout) finder.castView(view, R.id.ll_hava_address, "field 'll_hava_address'");
        view = finder.findRequiredView(source, R.id.tv_noaddress, "field 'tv_noaddress'");
        target.tv_noaddress = (TextView) finder.castView(view, R.id.tv_noaddress, "field 'tv_noaddress'");
    }

    @Override
    public void unbind(T target) {
        target.tvAddress = null;
        target.tvAddressRoad = null;
        target.ll_address_content = null;
        target.ll_hava_address = null;
        target.tv_noaddress = null;
    }
}
