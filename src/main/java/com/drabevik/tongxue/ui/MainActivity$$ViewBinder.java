/*
 * Finds the pager and the radio group among the source views of a MainActivity, casts each to its
 * field type and stores it on the activity; the quoted field name labels the error if a required
 * view is missing.
 */
package com.drabevik.tongxue.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vpTabs, "field 'vpTabs'");
    target.vpTabs = (ViewPager) finder.castView(view, R.id.vpTabs, "field 'vpTabs'");
    view = (View) finder.findRequiredView(source, R.id.rgTabs, "field 'rgTabs'");
    target.rgTabs = (RadioGroup) finder.castView(view, R.id.rgTabs, "field 'rgTabs'");
  }

  /**
   * Clears both fields so the activity no longer holds these views.
   */
  @Override public void unbind(T target) {
    target.vpTabs = null;
    target.rgTabs = null;
  }
}
