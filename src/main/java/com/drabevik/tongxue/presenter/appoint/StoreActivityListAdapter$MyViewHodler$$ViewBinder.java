/*
 * Binds the five views of a StoreActivityListAdapter row holder by resource id, and clears them
 * again on unbind. Each view is first looked up as required and then cast to the field's type; the
 * field name is passed along for error messages.
 */
package com.drabevik.tongxue.presenter.appoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class StoreActivityListAdapter$MyViewHodler$$ViewBinder<T extends StoreActivityListAdapter.MyViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes binding fail when the layout lacks this id, rather than leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.tvEventName, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.tvEventName, "field 'tvEventName'");
    view = finder.findRequiredView(source, R.id.ivEventHeader, "field 'ivEventHeader'");
    target.ivEventHeader = finder.castView(view, R.id.ivEventHeader, "field 'ivEventHeader'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvTimeDESC, "field 'tvTimeDESC'");
    target.tvTimeDESC = finder.castView(view, R.id.tvTimeDESC, "field 'tvTimeDESC'");
    view = finder.findRequiredView(source, R.id.ivEventCover, "field 'ivEventCover'");
    target.ivEventCover = finder.castView(view, R.id.ivEventCover, "field 'ivEventCover'");
  }

  /**
   * Sets each of the five fields bound above back to null, so the holder no longer keeps the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.tvEventName = null;
    target.ivEventHeader = null;
    target.tvPrice = null;
    target.tvTimeDESC = null;
    target.ivEventCover = null;
  }
}
