/*
 * Fills MyMessageFragment's three view fields from a layout by id for ButterKnife, and clears them
 * again on unbind. bind looks up each view and casts it to the field's type. The quoted strings
 * name the field in the error raised when a view is absent.
 */
package com.drabevik.tongxue.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.SectionBar;

public class MyMessageFragment$$ViewBinder<T extends MyMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvOpenimpro, "field 'lvOpenimpro'");
    target.lvOpenimpro = finder.castView(view, R.id.lvOpenimpro, "field 'lvOpenimpro'");
    view = finder.findRequiredView(source, R.id.sbOpenimpro, "field 'sbOpenimpro'");
    target.sbOpenimpro = finder.castView(view, R.id.sbOpenimpro, "field 'sbOpenimpro'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'et_message'");
    target.et_message = finder.castView(view, R.id.et_message, "field 'et_message'");
  }

  /**
   * Nulling the fields drops the fragment's references to the destroyed view tree.
   */
  @Override public void unbind(T target) {
    target.lvOpenimpro = null;
    target.sbOpenimpro = null;
    target.et_message = null;
  }
}
