/*
 * Binds HousekeeperActivity's annotated fields and click handlers to the views found in the given
 * source. bind looks up each required id, casts the view to the field's declared type and stores
 * it on the target. It then attaches debounced click listeners that forward to iv_tel and iv_IM.
 * unbind clears the nine view fields, so the activity no longer references those views.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.FlowLayout;

public class HousekeeperActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.HousekeeperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up and cast with a description naming the field or method. The finder
    // uses that description in its error when the id is missing or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.flCategory, "field 'flCategory'");
    target.flCategory = (FlowLayout) finder.castView(view, R.id.flCategory, "field 'flCategory'");
    view = finder.findRequiredView(source, R.id.ll_naiping, "field 'll_naiping'");
    target.ll_naiping = (LinearLayout) finder.castView(view, R.id.ll_naiping, "field 'll_naiping'");
    view = finder.findRequiredView(source, R.id.img_naiping, "field 'img_naiping'");
    target.img_naiping = (ImageView) finder.castView(view, R.id.img_naiping, "field 'img_naiping'");
    view = finder.findRequiredView(source, R.id.ll_yingerche, "field 'll_yingerche'");
    target.ll_yingerche = (LinearLayout) finder.castView(view, R.id.ll_yingerche, "field 'll_yingerche'");
    view = finder.findRequiredView(source, R.id.img_yingerche, "field 'img_yingerche'");
    target.img_yingerche = (ImageView) finder.castView(view, R.id.img_yingerche, "field 'img_yingerche'");
    view = finder.findRequiredView(source, R.id.ll_muma, "field 'll_muma'");
    target.ll_muma = (LinearLayout) finder.castView(view, R.id.ll_muma, "field 'll_muma'");
    view = finder.findRequiredView(source, R.id.img_muma, "field 'img_muma'");
    target.img_muma = (ImageView) finder.castView(view, R.id.img_muma, "field 'img_muma'");
    view = finder.findRequiredView(source, R.id.ll_dushu, "field 'll_dushu'");
    target.ll_dushu = (LinearLayout) finder.castView(view, R.id.ll_dushu, "field 'll_dushu'");
    view = finder.findRequiredView(source, R.id.img_dushu, "field 'img_dushu'");
    target.img_dushu = (ImageView) finder.castView(view, R.id.img_dushu, "field 'img_dushu'");
    // Click bindings come after the fields. DebouncingOnClickListener ignores rapid repeat clicks,
    // so a quick double tap calls the handler once.
    view = finder.findRequiredView(source, R.id.iv_tel, "method 'iv_tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_tel();
      }
    });
    // ll_CS, img_Submit and flSubmit all forward to iv_IM, so any of the three starts the same
    // chat flow.
    view = finder.findRequiredView(source, R.id.ll_CS, "method 'iv_IM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_IM();
      }
    });
    view = finder.findRequiredView(source, R.id.img_Submit, "method 'iv_IM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_IM();
      }
    });
    view = finder.findRequiredView(source, R.id.flSubmit, "method 'iv_IM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.iv_IM();
      }
    });
  }

  /**
   * Only the nine field references are cleared. The listeners set in bind stay on the views and
   * still point at target.
   */
  @Override
  public void unbind(T target) {
    target.flCategory = null;
    target.ll_naiping = null;
    target.img_naiping = null;
    target.ll_yingerche = null;
    target.img_yingerche = null;
    target.ll_muma = null;
    target.img_muma = null;
    target.ll_dushu = null;
    target.img_dushu = null;
  }
}
