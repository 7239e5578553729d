/*
 * Connects the store-list fragment's fields to views in its inflated layout: bind looks up each id
 * as a required view and casts it to the field's type, and unbind nulls the same three fields so
 * the fragment holds no views afterwards.
 */
package com.drabevik.tongxue.ui.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class SearchCanUsedStoreListFragment$$ViewBinder<T extends SearchCanUsedStoreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_event, "field 'lv_event'");
    target.lv_event = finder.castView(view, R.id.lv_event, "field 'lv_event'");
    view = finder.findRequiredView(source, R.id.tv_nemor, "field 'tv_nemor'");
    target.tv_nemor = finder.castView(view, R.id.tv_nemor, "field 'tv_nemor'");
    // The swipe layout field is found under the contentView id, not under an id of its own name.
    view = finder.findRequiredView(source, R.id.contentView, "field 'srf_appoint'");
    target.srf_appoint = finder.castView(view, R.id.contentView, "field 'srf_appoint'");
  }

  @Override public void unbind(T target) {
    target.lv_event = null;
    target.tv_nemor = null;
    target.srf_appoint = null;
  }
}
