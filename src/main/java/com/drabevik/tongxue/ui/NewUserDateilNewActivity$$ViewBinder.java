/*
 * Connects the new-user age-choice screen's views to fields and click handlers of a
 * NewUserDateilNewActivity through ButterKnife. bind looks up each view by id in the source, casts
 * it and stores it in the matching target field. It hangs a debounced click listener on each
 * option's LinearLayout and on its ImageView, so both call the same target method. unbind clears
 * the same ten fields.
 */
package com.drabevik.tongxue.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

/**
 * The type parameter lets subclasses of the activity reuse this binder, since only package-visible
 * fields and public click methods of the target are touched.
 */
public class NewUserDateilNewActivity$$ViewBinder<T extends NewUserDateilNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is absent from the source, so
    // the layout set before bind must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_gomain, "field 'tv_gomain'");
    target.tv_gomain = finder.castView(view, R.id.tv_gomain, "field 'tv_gomain'");
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes'");
    target.tv_yes = finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
    // Each age option is bound twice: its container here and its image below both end up calling
    // clickYingErChe, so a tap on either area selects the option.
    view = finder.findRequiredView(source, R.id.ll_yingerche, "field 'll_yingerche' and method 'clickYingErChe'");
    target.ll_yingerche = finder.castView(view, R.id.ll_yingerche, "field 'll_yingerche'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickYingErChe();
      }
    });
    view = finder.findRequiredView(source, R.id.img_yingerche, "field 'img_yingerche' and method 'clickYingErChe'");
    target.img_yingerche = finder.castView(view, R.id.img_yingerche, "field 'img_yingerche'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickYingErChe();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_naiping, "field 'll_naiping' and method 'clickNaiPing'");
    target.ll_naiping = finder.castView(view, R.id.ll_naiping, "field 'll_naiping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickNaiPing();
      }
    });
    view = finder.findRequiredView(source, R.id.img_naiping, "field 'img_naiping' and method 'clickNaiPing'");
    target.img_naiping = finder.castView(view, R.id.img_naiping, "field 'img_naiping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickNaiPing();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_muma, "field 'll_muma' and method 'clickMuMa'");
    target.ll_muma = finder.castView(view, R.id.ll_muma, "field 'll_muma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMuMa();
      }
    });
    view = finder.findRequiredView(source, R.id.img_muma, "field 'img_muma' and method 'clickMuMa'");
    target.img_muma = finder.castView(view, R.id.img_muma, "field 'img_muma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickMuMa();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dushu, "field 'll_dushu' and method 'clickDuShu'");
    target.ll_dushu = finder.castView(view, R.id.ll_dushu, "field 'll_dushu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickDuShu();
      }
    });
    view = finder.findRequiredView(source, R.id.img_dushu, "field 'img_dushu' and method 'clickDuShu'");
    target.img_dushu = finder.castView(view, R.id.img_dushu, "field 'img_dushu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickDuShu();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views, which
    // still call the target if clicked after unbind.
    target.tv_gomain = null;
    target.tv_yes = null;
    target.ll_yingerche = null;
    target.img_yingerche = null;
    target.ll_naiping = null;
    target.img_naiping = null;
    target.ll_muma = null;
    target.img_muma = null;
    target.ll_dushu = null;
    target.img_dushu = null;
  }
}
