/*
 * Binds the course detail activity's layout to its fields and click handlers, as the view-binding
 * library requires for a class that uses @Bind and @OnClick. bind looks up each id under source,
 * casts it when the field has a narrower type than View, and assigns it to the target. Four views
 * get debounced click listeners that call the target's handler methods. unbind clears the field
 * references afterwards, so the target should only read those fields between the two calls.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class CourseDetailActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.store.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the inflated layout, findRequiredView
   * raises an error naming the field or method given in the description string, and binding stops
   * there. Each lookup stands on its own, so their order does not matter, but all of them must
   * succeed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the type of the receiving field, here ImageView. The same id and
    // description are passed again so that a type mismatch is reported against the same field.
    view = finder.findRequiredView(source, R.id.ivCourseHeader, "field 'ivCourseHeader'");
    target.ivCourseHeader = finder.castView(view, R.id.ivCourseHeader, "field 'ivCourseHeader'");
    view = finder.findRequiredView(source, R.id.tvCourseName, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tvCourseName, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.rbComment, "field 'rbComment'");
    target.rbComment = finder.castView(view, R.id.rbComment, "field 'rbComment'");
    view = finder.findRequiredView(source, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tvStoreAddress, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.tvJobTime, "field 'tvJobTime'");
    target.tvJobTime = finder.castView(view, R.id.tvJobTime, "field 'tvJobTime'");
    view = finder.findRequiredView(source, R.id.wvIntro, "field 'wvIntro'");
    target.wvIntro = finder.castView(view, R.id.wvIntro, "field 'wvIntro'");
    view = finder.findRequiredView(source, R.id.tvClassify, "field 'tvClassify'");
    target.tvClassify = finder.castView(view, R.id.tvClassify, "field 'tvClassify'");
    view = finder.findRequiredView(source, R.id.tvAbility, "field 'tvAbility'");
    target.tvAbility = finder.castView(view, R.id.tvAbility, "field 'tvAbility'");
    view = finder.findRequiredView(source, R.id.tvAge, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tvAge, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tvPreTime, "field 'tvPreTime'");
    target.tvPreTime = finder.castView(view, R.id.tvPreTime, "field 'tvPreTime'");
    view = finder.findRequiredView(source, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tvCoursePrice, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tvCourseTime, "field 'tvCourseTime'");
    target.tvCourseTime = finder.castView(view, R.id.tvCourseTime, "field 'tvCourseTime'");
    view = finder.findRequiredView(source, R.id.ll_baseInformtion, "field 'll_baseInformtion'");
    target.ll_baseInformtion = finder.castView(view, R.id.ll_baseInformtion, "field 'll_baseInformtion'");
    // The fields from here through llClassify are declared as plain View, so the found view is
    // assigned with no cast. Giving one of them a narrower type would also require a castView
    // call.
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = view;
    view = finder.findRequiredView(source, R.id.flCollect, "field 'flCollect'");
    target.flCollect = view;
    view = finder.findRequiredView(source, R.id.llAbility, "field 'llAbility'");
    target.llAbility = view;
    view = finder.findRequiredView(source, R.id.llAge, "field 'llAge'");
    target.llAge = view;
    view = finder.findRequiredView(source, R.id.llPreTime, "field 'llPreTime'");
    target.llPreTime = view;
    view = finder.findRequiredView(source, R.id.llCoursePrice, "field 'llCoursePrice'");
    target.llCoursePrice = view;
    view = finder.findRequiredView(source, R.id.llCourseTime, "field 'llCourseTime'");
    target.llCourseTime = view;
    view = finder.findRequiredView(source, R.id.llClassify, "field 'llClassify'");
    target.llClassify = view;
    view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
    target.ivVip = finder.castView(view, R.id.ivVip, "field 'ivVip'");
    // The description says 'method' rather than 'field', so a missing id is reported against the
    // handler. These four ids have no fields and are used only to attach listeners.
    view = finder.findRequiredView(source, R.id.flListener, "method 'listenerClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap runs listenerClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.listenerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llComment, "method 'llComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llComment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = finder.findRequiredView(source, R.id.flShare, "method 'shareClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareClick();
      }
    });
  }

  /**
   * Only the 24 fields assigned in bind are cleared. The four click listeners stay on their views,
   * and they still hold the target through their final captured parameter.
   */
  @Override public void unbind(T target) {
    target.ivCourseHeader = null;
    target.tvCourseName = null;
    target.tvPrice = null;
    target.tvStoreName = null;
    target.rbComment = null;
    target.tvStoreAddress = null;
    target.tvJobTime = null;
    target.wvIntro = null;
    target.tvClassify = null;
    target.tvAbility = null;
    target.tvAge = null;
    target.tvPreTime = null;
    target.tvCoursePrice = null;
    target.tvCourseTime = null;
    target.ll_baseInformtion = null;
    target.ivCollect = null;
    target.flCollect = null;
    target.llAbility = null;
    target.llAge = null;
    target.llPreTime = null;
    target.llCoursePrice = null;
    target.llCourseTime = null;
    target.llClassify = null;
    target.ivVip = null;
  }
}
