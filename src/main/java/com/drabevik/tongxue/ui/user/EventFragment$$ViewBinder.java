/*
 * Binds the two @Bind views of EventFragment. bind looks up lv_event and tv_nemor by id, failing
 * if either is missing, and casts them into the target's fields. unbind nulls both fields so the
 * fragment stops holding the views.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class EventFragment$$ViewBinder<T extends EventFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_event, "field 'lv_event'");
    target.lv_event = finder.castView(view, R.id.lv_event, "field 'lv_event'");
    view = finder.findRequiredView(source, R.id.tv_nemor, "field 'tv_nemor'");
    target.tv_nemor = finder.castView(view, R.id.tv_nemor, "field 'tv_nemor'");
  }

  @Override
  public void unbind(T target) {
    target.lv_event = null;
    target.tv_nemor = null;
  }
}
