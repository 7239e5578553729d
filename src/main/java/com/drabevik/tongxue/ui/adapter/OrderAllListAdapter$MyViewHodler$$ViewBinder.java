/*
 * Connects an order row holder to the views in its layout and releases them again. bind looks up
 * each of the eighteen views by resource id inside source through the ButterKnife finder, casts it
 * to the field's declared type and assigns it to target. unbind sets the same eighteen fields back
 * to null. bind has to run before any code reads the holder's fields, and after unbind those
 * fields stay null until bind runs again.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

/**
 * T is bounded to the order row holder so every assignment can write that class's public view
 * fields directly.
 */
public class OrderAllListAdapter$MyViewHodler$$ViewBinder<T extends OrderAllListAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair of lines first finds the view, then
        // casts and stores it, so a field is written only after its own view has been found.
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted field text
        // only goes into that error message. A layout missing any of these ids stops binding at
        // that field.
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        // castView converts to the type of the target field, so a layout element whose class does
        // not match the field's declared type fails here rather than at later use.
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_adviserStatus, "field 'tv_adviserStatus'");
        target.tv_adviserStatus = finder.castView(view, R.id.tv_adviserStatus, "field 'tv_adviserStatus'");
        view = finder.findRequiredView(source, R.id.tvExpectTimeTitle, "field 'tvExpectTimeTitle'");
        target.tvExpectTimeTitle = finder.castView(view, R.id.tvExpectTimeTitle, "field 'tvExpectTimeTitle'");
        view = finder.findRequiredView(source, R.id.tv_orderstuta, "field 'tv_orderstuta'");
        target.tv_orderstuta = finder.castView(view, R.id.tv_orderstuta, "field 'tv_orderstuta'");
        view = finder.findRequiredView(source, R.id.tv_lookdate, "field 'tv_lookdate'");
        target.tv_lookdate = finder.castView(view, R.id.tv_lookdate, "field 'tv_lookdate'");
        view = finder.findRequiredView(source, R.id.ll_orderitem, "field 'll_orderitem'");
        target.ll_orderitem = finder.castView(view, R.id.ll_orderitem, "field 'll_orderitem'");
        view = finder.findRequiredView(source, R.id.tvActualAmountMoney, "field 'tvActualAmountMoney'");
        target.tvActualAmountMoney = finder.castView(view, R.id.tvActualAmountMoney, "field 'tvActualAmountMoney'");
        view = finder.findRequiredView(source, R.id.llActualAmountMoney, "field 'llActualAmountMoney'");
        target.llActualAmountMoney = finder.castView(view, R.id.llActualAmountMoney, "field 'llActualAmountMoney'");
        view = finder.findRequiredView(source, R.id.tvExpectTimeMoney, "field 'tvExpectTimeMoney'");
        target.tvExpectTimeMoney = finder.castView(view, R.id.tvExpectTimeMoney, "field 'tvExpectTimeMoney'");
        view = finder.findRequiredView(source, R.id.ivStoreHeader, "field 'ivStoreHeader'");
        target.ivStoreHeader = finder.castView(view, R.id.ivStoreHeader, "field 'ivStoreHeader'");
        view = finder.findRequiredView(source, R.id.img_title_right, "field 'img_title_right'");
        target.img_title_right = finder.castView(view, R.id.img_title_right, "field 'img_title_right'");
        view = finder.findRequiredView(source, R.id.rlStore, "field 'rlStore'");
        target.rlStore = finder.castView(view, R.id.rlStore, "field 'rlStore'");
        view = finder.findRequiredView(source, R.id.rlContent, "field 'rlContent'");
        target.rlContent = finder.castView(view, R.id.rlContent, "field 'rlContent'");
        view = finder.findRequiredView(source, R.id.rl_style, "field 'rl_style'");
        target.rl_style = finder.castView(view, R.id.rl_style, "field 'rl_style'");
        view = finder.findRequiredView(source, R.id.tv_style, "field 'tv_style'");
        target.tv_style = finder.castView(view, R.id.tv_style, "field 'tv_style'");
        view = finder.findRequiredView(source, R.id.tv_numb, "field 'tv_numb'");
        target.tv_numb = finder.castView(view, R.id.tv_numb, "field 'tv_numb'");
        view = finder.findRequiredView(source, R.id.tvEventStaute, "field 'tvEventStaute'");
        target.tvEventStaute = finder.castView(view, R.id.tvEventStaute, "field 'tvEventStaute'");
        view = finder.findRequiredView(source, R.id.rl_title_item, "field 'rl_title_item'");
        target.rl_title_item = finder.castView(view, R.id.rl_title_item, "field 'rl_title_item'");
    }

    /**
     * Clears every field that bind set, in the same order, so the holder no longer references the
     * row's views; it does not touch source or the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvStoreName = null;
        target.tv_adviserStatus = null;
        target.tvExpectTimeTitle = null;
        target.tv_orderstuta = null;
        target.tv_lookdate = null;
        target.ll_orderitem = null;
        target.tvActualAmountMoney = null;
        target.llActualAmountMoney = null;
        target.tvExpectTimeMoney = null;
        target.ivStoreHeader = null;
        target.img_title_right = null;
        target.rlStore = null;
        target.rlContent = null;
        target.rl_style = null;
        target.tv_style = null;
        target.tv_numb = null;
        target.tvEventStaute = null;
        target.rl_title_item = null;
    }
}
