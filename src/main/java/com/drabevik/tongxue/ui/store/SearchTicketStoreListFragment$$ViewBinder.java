/*
 * Connects the fragment's fields and click handlers to its layout. bind looks up each required
 * view by id in the source and stores it in the target, casting where the field has a narrower
 * type. It also wraps the five handler methods in debouncing click listeners. unbind clears the
 * same fields. Both call the superclass first, so the base load-more fields are handled before
 * these.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class SearchTicketStoreListFragment$$ViewBinder<T extends SearchTicketStoreListFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first so its fields are ready before this fragment's own. Each
    // findRequiredView call gets a description naming the field or method, which ButterKnife uses
    // in its error when the id is missing from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvCat, "field 'tvCat'");
    target.tvCat = finder.castView(view, R.id.tvCat, "field 'tvCat'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvSort, "field 'tvSort'");
    target.tvSort = finder.castView(view, R.id.tvSort, "field 'tvSort'");

    // One lookup serves both the field and the click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_store_title_r, "field 'tv_store_title_r' and method 'souSuoClick'");
    target.tv_store_title_r = finder.castView(view, R.id.tv_store_title_r, "field 'tv_store_title_r'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.souSuoClick();
      }
    });
    // These fields are declared as plain View, so the looked-up view is assigned without castView.
    view = finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llSearch = view;
    view = finder.findRequiredView(source, R.id.shadow, "field 'vShadow'");
    target.vShadow = view;
    view = finder.findRequiredView(source, R.id.ivAreaSearchArrow, "field 'mAreaSearchArrow'");
    target.mAreaSearchArrow = view;
    view = finder.findRequiredView(source, R.id.ivCatSearchArrow, "field 'mCatSearchArrow'");
    target.mCatSearchArrow = view;
    view = finder.findRequiredView(source, R.id.ivAgeSearchArrow, "field 'mAgeSearchArrow'");
    target.mAgeSearchArrow = view;
    view = finder.findRequiredView(source, R.id.ivSortSearchArrow, "field 'mSortSearchArrow'");
    target.mSortSearchArrow = view;
    view = finder.findRequiredView(source, R.id.flSearchOpts, "field 'flSearchOpts'");
    target.flSearchOpts = view;
    view = finder.findRequiredView(source, R.id.flSearchOptContainer, "field 'flSearchOptContainer'");
    target.flSearchOptContainer = finder.castView(view, R.id.flSearchOptContainer, "field 'flSearchOptContainer'");
    // The remaining four views are click targets only: no field keeps them, only the listener
    // does.
    view = finder.findRequiredView(source, R.id.llSearchArea, "method 'searchAreaClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchAreaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchCategory, "method 'searchCategoryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchCategoryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchAge, "method 'searchAgeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchAgeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llSearchSort, "method 'searchSortClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.searchSortClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are nulled here; the click listeners set in bind are left on their views.
    super.unbind(target);

    target.tvArea = null;
    target.tvCat = null;
    target.tvAge = null;
    target.tvSort = null;
    target.tv_store_title_r = null;
    target.llSearch = null;
    target.vShadow = null;
    target.mAreaSearchArrow = null;
    target.mCatSearchArrow = null;
    target.mAgeSearchArrow = null;
    target.mSortSearchArrow = null;
    target.flSearchOpts = null;
    target.flSearchOptContainer = null;
  }
}
