/*
 * Binds the five empty-state views of CircleCenterFragment after the parent binder handles the
 * inherited ones, and nulls them again on unbind.
 */
package com.drabevik.tongxue.ui.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleCenterFragment$$ViewBinder<T extends CircleCenterFragment>
        extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The parent binds its fields first; unbind keeps the same order, parent first, then these
    // fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the layout lacks this id, so the fragment layout must contain all
    // five ids below.
    view = finder.findRequiredView(source, R.id.iv_user_empty, "field 'iv_user_empty'");
    target.iv_user_empty = finder.castView(view, R.id.iv_user_empty, "field 'iv_user_empty'");
    view = finder.findRequiredView(source, R.id.tv_nickname_empty, "field 'tv_nickname_empty'");
    target.tv_nickname_empty = finder.castView(view, R.id.tv_nickname_empty, "field 'tv_nickname_empty'");
    view = finder.findRequiredView(source, R.id.ll_join_empty, "field 'll_join_empty'");
    target.ll_join_empty = finder.castView(view, R.id.ll_join_empty, "field 'll_join_empty'");
    view = finder.findRequiredView(source, R.id.tv_join_num_empty, "field 'tv_join_num_empty'");
    target.tv_join_num_empty = finder.castView(view, R.id.tv_join_num_empty, "field 'tv_join_num_empty'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.ll_empty = finder.castView(view, R.id.ll_empty, "field 'll_empty'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    // Dropping these references lets the views be released once the fragment's view hierarchy is
    // gone.
    target.iv_user_empty = null;
    target.tv_nickname_empty = null;
    target.ll_join_empty = null;
    target.tv_join_num_empty = null;
    target.ll_empty = null;
  }
}
