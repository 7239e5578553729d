/*
 * Connects the fragment's login overlay to its field and to its click handler, after the parent
 * binder has bound its own views. On unbind the parent is cleared first, then the field is set to
 * null so the fragment drops the view reference.
 */
package com.drabevik.tongxue.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class AppointFragment$$ViewBinder<T extends AppointFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.flLogin, "field 'flLogin' and method 'loginClick'");
    target.flLogin = view;
    // DebouncingOnClickListener drops rapid repeat taps, so loginClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.flLogin = null;
  }
}
