/*
 * Looks up tmg_twocode as a required view for ButterKnife, stores it in TwoCodeActivity, and
 * clears it again in unbind.
 */
package com.drabevik.tongxue.ui.pay;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class TwoCodeActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.pay.TwoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tmg_twocode, "field 'tmg_twocode'");
    target.tmg_twocode = finder.castView(view, R.id.tmg_twocode, "field 'tmg_twocode'");
  }

  @Override
  public void unbind(T target) {
    target.tmg_twocode = null;
  }
}
