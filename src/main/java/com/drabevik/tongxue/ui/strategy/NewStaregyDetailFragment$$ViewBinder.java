/*
 * Binds the detail fragment's own views once the parent binder has bound its views. Each required
 * view is looked up by id in the source, cast, and stored in a fragment field. The comment and
 * edit buttons also get click listeners that call the fragment's flComment and flEdit methods.
 * Unbinding lets the parent clear its fields first, then nulls every field this binder set, so the
 * fragment holds no views after unbind.
 */
package com.drabevik.tongxue.ui.strategy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class NewStaregyDetailFragment$$ViewBinder<T extends NewStaregyDetailFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the inherited views exist before this class adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // goes into the error message. Every id listed here must therefore exist in the fragment
    // layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.flCollect, "field 'flCollect'");
    target.flCollect = finder.castView(view, R.id.flCollect, "field 'flCollect'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'");
    view = finder.findRequiredView(source, R.id.MyloadingView, "field 'MyloadingView'");
    target.MyloadingView = finder.castView(view, R.id.MyloadingView, "field 'MyloadingView'");
    view = finder.findRequiredView(source, R.id.videoLayout, "field 'videoLayout'");
    target.videoLayout = finder.castView(view, R.id.videoLayout, "field 'videoLayout'");
    view = finder.findRequiredView(source, R.id.nonVideoLayout, "field 'nonVideoLayout'");
    target.nonVideoLayout = finder.castView(view, R.id.nonVideoLayout, "field 'nonVideoLayout'");
    view = finder.findRequiredView(source, R.id.flComment, "field 'flComment' and method 'flComment'");
    target.flComment = finder.castView(view, R.id.flComment, "field 'flComment'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap calls flComment only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.flComment();
        }
      });
    view = finder.findRequiredView(source, R.id.flShare, "field 'flShare'");
    target.flShare = finder.castView(view, R.id.flShare, "field 'flShare'");
    view = finder.findRequiredView(source, R.id.flEdit, "field 'flEdit' and method 'flEdit'");
    target.flEdit = finder.castView(view, R.id.flEdit, "field 'flEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.flEdit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Same order as bind: the parent's fields are cleared before this binder's.
    super.unbind(target);

    target.recyclerView = null;
    target.flCollect = null;
    target.ivCollect = null;
    target.MyloadingView = null;
    target.videoLayout = null;
    target.nonVideoLayout = null;
    target.flComment = null;
    target.flShare = null;
    target.flEdit = null;
  }
}
