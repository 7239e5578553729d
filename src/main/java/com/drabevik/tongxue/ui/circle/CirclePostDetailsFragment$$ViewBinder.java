/*
 * Copies the header, toolbar and action views out of the inflated layout into the fields of a
 * CirclePostDetailsFragment, after the base load-more binder has bound the fields it owns, and
 * clears them all again on unbind. bind and unbind work as a pair around the life of the
 * fragment's view. Every lookup uses findRequiredView, so a layout that lacks any of these ids
 * makes bind throw instead of leaving a field null.
 */
package com.drabevik.tongxue.ui.circle;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

/**
 * The generic bound lets any subclass of CirclePostDetailsFragment reuse this binder, and
 * extending the base binder keeps the inherited view fields bound as well.
 */
public class CirclePostDetailsFragment$$ViewBinder<T extends CirclePostDetailsFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass runs first, so the fields declared in the base fragment are bound before the
    // subclass's own fields.
    super.bind(finder, target, source);

    // One reused holder: each pair of lines finds a view by id and then casts it to the declared
    // type of the field. The quoted text only names the field in the error raised if the view is
    // missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.ibNewsBack, "field 'ibNewsBack'");
    target.ibNewsBack = finder.castView(view, R.id.ibNewsBack, "field 'ibNewsBack'");
    view = finder.findRequiredView(source, R.id.tv_circle_name, "field 'tv_circle_name'");
    target.tv_circle_name = finder.castView(view, R.id.tv_circle_name, "field 'tv_circle_name'");
    view = finder.findRequiredView(source, R.id.tv_circle_num, "field 'tv_circle_num'");
    target.tv_circle_num = finder.castView(view, R.id.tv_circle_num, "field 'tv_circle_num'");
    view = finder.findRequiredView(source, R.id.tv_circle_post_num, "field 'tv_circle_post_num'");
    target.tv_circle_post_num = finder.castView(view, R.id.tv_circle_post_num, "field 'tv_circle_post_num'");
    view = finder.findRequiredView(source, R.id.iv_circle_cover, "field 'iv_circle_cover'");
    target.iv_circle_cover = finder.castView(view, R.id.iv_circle_cover, "field 'iv_circle_cover'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    target.collapsing_toolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsing_toolbar'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.tool_bar = finder.castView(view, R.id.tool_bar, "field 'tool_bar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_title_more, "field 'iv_title_more'");
    target.iv_title_more = finder.castView(view, R.id.iv_title_more, "field 'iv_title_more'");
    view = finder.findRequiredView(source, R.id.ll_join, "field 'll_join'");
    target.ll_join = finder.castView(view, R.id.ll_join, "field 'll_join'");
    view = finder.findRequiredView(source, R.id.iv_add_post, "field 'iv_add_post'");
    target.iv_add_post = finder.castView(view, R.id.iv_add_post, "field 'iv_add_post'");
    view = finder.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.fl_all = finder.castView(view, R.id.fl_all, "field 'fl_all'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first. Nulling each view reference below keeps the fragment from
    // holding views that belong to a destroyed layout.
    super.unbind(target);

    target.ibNewsBack = null;
    target.tv_circle_name = null;
    target.tv_circle_num = null;
    target.tv_circle_post_num = null;
    target.iv_circle_cover = null;
    target.collapsing_toolbar = null;
    target.tool_bar = null;
    target.tv_title = null;
    target.iv_title_more = null;
    target.ll_join = null;
    target.iv_add_post = null;
    target.fl_all = null;
    target.app_bar = null;
  }
}
