/*
 * Wires CircleDetailsActivity's views and clicks through ButterKnife. bind looks up each required
 * view in source by id and casts it into the target field of the same name. The exit and share
 * rows also get debouncing click listeners that call the activity methods of the same name. unbind
 * clears all five fields.
 */
package com.drabevik.tongxue.ui.circle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class CircleDetailsActivity$$ViewBinder<T extends CircleDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every bound
    // view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tv_circle_name'");
    target.tv_circle_name = finder.castView(view, R.id.tv_circle_name, "field 'tv_circle_name'");
    view = finder.findRequiredView(source, R.id.tv_circle_dis, "field 'tv_circle_dis'");
    target.tv_circle_dis = finder.castView(view, R.id.tv_circle_dis, "field 'tv_circle_dis'");
    view = finder.findRequiredView(source, R.id.ng_member, "field 'ng_member'");
    target.ng_member = finder.castView(view, R.id.ng_member, "field 'ng_member'");
    view = finder.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'rl_exit'");
    target.rl_exit = finder.castView(view, R.id.rl_exit, "field 'rl_exit'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap calls rl_exit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_exit();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'rl_share'");
    target.rl_share = finder.castView(view, R.id.rl_share, "field 'rl_share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rl_share();
        }
      });
  }

  /**
   * Nulls the view references so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_circle_name = null;
    target.tv_circle_dis = null;
    target.ng_member = null;
    target.rl_exit = null;
    target.rl_share = null;
  }
}
