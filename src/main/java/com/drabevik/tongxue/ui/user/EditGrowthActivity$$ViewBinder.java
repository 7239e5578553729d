/*
 * Wires the three share toggle buttons of EditGrowthActivity. bind looks up each required view by
 * id, stores it in the activity's matching field, and attaches a checked-change listener that
 * forwards the new checked state to the activity's share method for that button. unbind clears the
 * three fields again.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class EditGrowthActivity$$ViewBinder<T extends EditGrowthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the three blocks runs the same steps: find the view, cast it into the field, then hook
   * its checked-change listener. A missing id makes findRequiredView fail with the given
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weibo, "field 'weibo' and method 'shareToWeibo'");
    target.weibo = finder.castView(view, R.id.weibo, "field 'weibo'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          // Only the new checked state is passed on; the button argument is ignored.
          target.shareToWeibo(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.qzone, "field 'qzone' and method 'shareToQzone'");
    target.qzone = finder.castView(view, R.id.qzone, "field 'qzone'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.shareToQzone(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'shareToWeiXin'");
    target.wechat = finder.castView(view, R.id.wechat, "field 'wechat'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
        ) {
          target.shareToWeiXin(p1);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.weibo = null;
    target.qzone = null;
    target.wechat = null;
  }
}
