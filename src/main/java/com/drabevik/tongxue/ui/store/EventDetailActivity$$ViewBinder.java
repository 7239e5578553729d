/*
 * Attaches each view in the event detail layout to its field on an EventDetailActivity and routes
 * taps on four views to that activity's click methods. bind looks every id up with the Finder,
 * casts where the field type needs it and stores the result; unbind clears the same fields
 * afterwards. bind has to run after the activity's layout is set, because every lookup is required
 * and the views must already exist.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

/**
 * Generic in T so the same binder also serves subclasses of EventDetailActivity; it assigns the
 * fields directly, so they must stay visible to this package.
 */
public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout. That string names both the field and the click method, so the error says which
        // binding broke.
        view = finder.findRequiredView(source, R.id.ivAddress, "field 'ivAddress' and method 'mapClick'");
        target.ivAddress = finder.castView(view, R.id.ivAddress, "field 'ivAddress'");
        // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first
        // one has been handled, so a quick double tap opens the map screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.mapClick();
            }
        });
        // ivCollect and flCollect are declared as plain View, so the found view is assigned
        // without a castView check.
        view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
        target.ivCollect = view;
        view = finder.findRequiredView(source, R.id.vpImage, "field 'vpImage'");
        target.vpImage = finder.castView(view, R.id.vpImage, "field 'vpImage'");
        // flShare gets both a field and a click handler, in the same way as ivAddress above.
        view = finder.findRequiredView(source, R.id.flShare, "field 'flShare' and method 'shareClick'");
        target.flShare = finder.castView(view, R.id.flShare, "field 'flShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.shareClick();
            }
        });
        // Only a field is bound here. The activity sets the click handler for this view itself
        // after each successful fetch.
        view = finder.findRequiredView(source, R.id.flCollect, "field 'flCollect'");
        target.flCollect = view;
        view = finder.findRequiredView(source, R.id.tv_showhtml, "field 'tv_showhtml'");
        target.tv_showhtml = finder.castView(view, R.id.tv_showhtml, "field 'tv_showhtml'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAppointCount, "field 'tvAppointCount'");
        target.tvAppointCount = finder.castView(view, R.id.tvAppointCount, "field 'tvAppointCount'");
        view = finder.findRequiredView(source, R.id.tv_event_age, "field 'tv_event_age'");
        target.tv_event_age = finder.castView(view, R.id.tv_event_age, "field 'tv_event_age'");
        view = finder.findRequiredView(source, R.id.tv_event_classtype, "field 'tv_event_classtype'");
        target.tv_event_classtype = finder.castView(view, R.id.tv_event_classtype, "field 'tv_event_classtype'");
        view = finder.findRequiredView(source, R.id.tv_event_classtime, "field 'tv_event_classtime'");
        target.tv_event_classtime = finder.castView(view, R.id.tv_event_classtime, "field 'tv_event_classtime'");
        view = finder.findRequiredView(source, R.id.ll_event_classtype, "field 'll_event_classtype'");
        target.ll_event_classtype = finder.castView(view, R.id.ll_event_classtype, "field 'll_event_classtype'");
        view = finder.findRequiredView(source, R.id.ll_event_age, "field 'll_event_age'");
        target.ll_event_age = finder.castView(view, R.id.ll_event_age, "field 'll_event_age'");
        view = finder.findRequiredView(source, R.id.ll_event_classtime, "field 'll_event_classtime'");
        target.ll_event_classtime = finder.castView(view, R.id.ll_event_classtime, "field 'll_event_classtime'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.ll_flow, "field 'll_flow'");
        target.ll_flow = finder.castView(view, R.id.ll_flow, "field 'll_flow'");
        view = finder.findRequiredView(source, R.id.tv_flow, "field 'tv_flow'");
        target.tv_flow = finder.castView(view, R.id.tv_flow, "field 'tv_flow'");
        view = finder.findRequiredView(source, R.id.ll_tips, "field 'll_tips'");
        target.ll_tips = finder.castView(view, R.id.ll_tips, "field 'll_tips'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
        view = finder.findRequiredView(source, R.id.tv_flListener, "field 'tv_flListener'");
        target.tv_flListener = finder.castView(view, R.id.tv_flListener, "field 'tv_flListener'");
        view = finder.findRequiredView(source, R.id.ll_over, "field 'll_over'");
        target.ll_over = finder.castView(view, R.id.ll_over, "field 'll_over'");
        view = finder.findRequiredView(source, R.id.ll_notover, "field 'll_notover'");
        target.ll_notover = finder.castView(view, R.id.ll_notover, "field 'll_notover'");
        view = finder.findRequiredView(source, R.id.sc_haddate, "field 'sc_haddate'");
        target.sc_haddate = finder.castView(view, R.id.sc_haddate, "field 'sc_haddate'");
        // flListener and llContact bind only a click method and have no field. That is why unbind
        // has no line for either of them.
        view = finder.findRequiredView(source, R.id.flListener, "method 'listenClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.listenClick();
            }
        });
        view = finder.findRequiredView(source, R.id.llContact, "method 'contactClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.contactClick();
            }
        });
    }

    /**
     * Clears exactly the 23 fields that bind assigned. The click listeners set in bind are left on
     * the views.
     */
    @Override public void unbind(T target) {
        target.ivAddress = null;
        target.ivCollect = null;
        target.vpImage = null;
        target.flShare = null;
        target.flCollect = null;
        target.tv_showhtml = null;
        target.tvName = null;
        target.tvAppointCount = null;
        target.tv_event_age = null;
        target.tv_event_classtype = null;
        target.tv_event_classtime = null;
        target.ll_event_classtype = null;
        target.ll_event_age = null;
        target.ll_event_classtime = null;
        target.tvAddress = null;
        target.ll_flow = null;
        target.tv_flow = null;
        target.ll_tips = null;
        target.tv_tips = null;
        target.tv_flListener = null;
        target.ll_over = null;
        target.ll_notover = null;
        target.sc_haddate = null;
    }
}
