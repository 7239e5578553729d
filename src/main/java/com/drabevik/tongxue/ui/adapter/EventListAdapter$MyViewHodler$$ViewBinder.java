/*
 * Connects each annotated field of EventListAdapter.MyViewHodler to the view with its resource id
 * inside the given source view, and clears them again. bind looks up each required view, failing
 * with the quoted field description if the id is absent, then casts it into the field. unbind sets
 * all five fields back to null.
 */
package com.drabevik.tongxue.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class EventListAdapter$MyViewHodler$$ViewBinder<T extends EventListAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivEventCover, "field 'ivEventCover'");
    target.ivEventCover = finder.castView(view, R.id.ivEventCover, "field 'ivEventCover'");
    // The layout id differs from the field name here: the view with id ivEventHeader goes into the
    // ivStoreHeader field.
    view = finder.findRequiredView(source, R.id.ivEventHeader, "field 'ivStoreHeader'");
    target.ivStoreHeader = finder.castView(view, R.id.ivEventHeader, "field 'ivStoreHeader'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvEventName, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tvEventName, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.tvTimeDESC, "field 'tvTimeDESC'");
    target.tvTimeDESC = finder.castView(view, R.id.tvTimeDESC, "field 'tvTimeDESC'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.ivEventCover = null;
    target.ivStoreHeader = null;
    target.tvPrice = null;
    target.tvEventName = null;
    target.tvTimeDESC = null;
  }
}
