/*
 * Binds the activity's tab strip, view pager and keyword input to its mTabLayout, mViewPager and
 * edtKeyword fields, and nulls all three on unbind. Unlike the fragment binders, it has no base
 * binder to call first.
 */
package com.drabevik.tongxue.ui.strategy;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;

public class StrategyRecommendActivity$$ViewBinder<T extends StrategyRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of the three ids fails binding.
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.edtKeyword, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.edtKeyword, "field 'edtKeyword'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.edtKeyword = null;
  }
}
