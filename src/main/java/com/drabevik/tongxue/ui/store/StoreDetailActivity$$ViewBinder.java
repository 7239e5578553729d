/*
 * Wires the store detail screen to its inflated layout. bind looks up each view the activity needs
 * by resource id and casts it when the field is narrower than View. It stores the view on the
 * activity and attaches click listeners that forward to the activity's handler methods. unbind
 * clears the stored view fields again. bind must run after the activity's content view is set,
 * because every lookup searches the given source; StoreDetailActivity's onCreate calls
 * ButterKnife.bind right after setContentView for that reason.
 */
package com.drabevik.tongxue.ui.store;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.FlowLayout;

/**
 * The binder is generic in T so it also serves subclasses of StoreDetailActivity. It sets fields
 * and calls handlers on the activity directly, so each of them has to stay reachable from this
 * package, which rules out making them private.
 */
public class StoreDetailActivity$$ViewBinder<T extends StoreDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the inflated layout throws
   * during bind. The quoted description names the field or method that needed it, rather than
   * leaving a null field to fail later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and reassigned before each use; the click listeners
    // capture target, not this local, so reassigning it does not change what they call.
    View view;
    view = finder.findRequiredView(source, R.id.tvStoreImgCount, "field 'tvStoreImgCount'");
    // castView converts to the field's declared type, here TextView, and throws with the same
    // description if the layout holds a different widget class under that id.
    target.tvStoreImgCount = finder.castView(view, R.id.tvStoreImgCount, "field 'tvStoreImgCount'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    // This id serves both a field and a click handler, which is why the description names both.
    // The listener is attached to the same view right after the field is assigned.
    view = finder.findRequiredView(source, R.id.tvVip, "field 'tvVip' and method 'vipClick'");
    target.tvVip = finder.castView(view, R.id.tvVip, "field 'tvVip'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a rapid double tap does not run the handler twice.
        @Override
        public void doClick(View v) {
          // target is final and captured, so the handler always calls the activity instance that
          // was bound.
          target.vipClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAppointCount, "field 'tvAppointCount'");
    target.tvAppointCount = finder.castView(view, R.id.tvAppointCount, "field 'tvAppointCount'");
    view = finder.findRequiredView(source, R.id.tvAgeGroupName, "field 'tvAgeGroupName'");
    target.tvAgeGroupName = finder.castView(view, R.id.tvAgeGroupName, "field 'tvAgeGroupName'");
    view = finder.findRequiredView(source, R.id.flCategory, "field 'flCategory'");
    target.flCategory = finder.castView(view, R.id.flCategory, "field 'flCategory'");
    view = finder.findRequiredView(source, R.id.llCourseContainer, "field 'llCourseContainer'");
    target.llCourseContainer = finder.castView(view, R.id.llCourseContainer, "field 'llCourseContainer'");
    view = finder.findRequiredView(source, R.id.tvCourseCount, "field 'tvCourseCount'");
    target.tvCourseCount = finder.castView(view, R.id.tvCourseCount, "field 'tvCourseCount'");
    view = finder.findRequiredView(source, R.id.llCourse, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.llCourse, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.rbComment, "field 'rbComment'");
    target.rbComment = finder.castView(view, R.id.rbComment, "field 'rbComment'");
    view = finder.findRequiredView(source, R.id.tvTotalRb, "field 'tvTotalRb'");
    target.tvTotalRb = finder.castView(view, R.id.tvTotalRb, "field 'tvTotalRb'");
    view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.llComment, "field 'llComment'");
    target.llComment = finder.castView(view, R.id.llComment, "field 'llComment'");
    view = finder.findRequiredView(source, R.id.tvComment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tvComment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    // The map image is both stored and clickable; the activity resizes it and loads a static map
    // into it, and taps forward to mapClick.
    view = finder.findRequiredView(source, R.id.ivAddress, "field 'ivAddress' and method 'mapClick'");
    target.ivAddress = finder.castView(view, R.id.ivAddress, "field 'ivAddress'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.mapClick();
        }
      });
    // The contact row likewise keeps a field and forwards taps to contactClick, which opens the
    // phone-transfer dialog.
    view = finder.findRequiredView(source, R.id.llContact, "field 'llContact' and method 'contactClick'");
    target.llContact = finder.castView(view, R.id.llContact, "field 'llContact'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.contactClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llUser, "field 'llUser'");
    // No castView here because llUser is declared as plain View. The same direct assignment is
    // used for ivCollect, flCollect, tvCycle and the llCreateTime, llJobTime, llHolderArea and
    // llRoom rows.
    target.llUser = view;
    view = finder.findRequiredView(source, R.id.llUserContainer, "field 'llUserContainer'");
    target.llUserContainer = finder.castView(view, R.id.llUserContainer, "field 'llUserContainer'");
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect'");
    target.ivCollect = view;
    view = finder.findRequiredView(source, R.id.flCollect, "field 'flCollect'");
    target.flCollect = view;
    view = finder.findRequiredView(source, R.id.couponsContainer, "field 'couponsContainer'");
    target.couponsContainer = finder.castView(view, R.id.couponsContainer, "field 'couponsContainer'");
    view = finder.findRequiredView(source, R.id.llCoupons, "field 'llCoupons'");
    target.llCoupons = finder.castView(view, R.id.llCoupons, "field 'llCoupons'");
    view = finder.findRequiredView(source, R.id.llGardenerSaid, "field 'llGardenerSaid'");
    target.llGardenerSaid = finder.castView(view, R.id.llGardenerSaid, "field 'llGardenerSaid'");
    view = finder.findRequiredView(source, R.id.ivGardener, "field 'ivGardener'");
    target.ivGardener = finder.castView(view, R.id.ivGardener, "field 'ivGardener'");
    view = finder.findRequiredView(source, R.id.tvGardenerSaid, "field 'tvGardenerSaid'");
    target.tvGardenerSaid = finder.castView(view, R.id.tvGardenerSaid, "field 'tvGardenerSaid'");
    view = finder.findRequiredView(source, R.id.llBrief, "field 'llBrief'");
    target.llBrief = finder.castView(view, R.id.llBrief, "field 'llBrief'");
    view = finder.findRequiredView(source, R.id.tvBrief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tvBrief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.llFacility, "field 'llFacility'");
    target.llFacility = finder.castView(view, R.id.llFacility, "field 'llFacility'");
    view = finder.findRequiredView(source, R.id.llCouponBottom, "field 'llCouponBottom'");
    target.llCouponBottom = finder.castView(view, R.id.llCouponBottom, "field 'llCouponBottom'");
    view = finder.findRequiredView(source, R.id.llOneLineCategory, "field 'llOneLineCategory'");
    target.llOneLineCategory = finder.castView(view, R.id.llOneLineCategory, "field 'llOneLineCategory'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.tvCycle, "field 'tvCycle'");
    target.tvCycle = view;
    view = finder.findRequiredView(source, R.id.tvAbout, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tvAbout, "field 'tvAbout'");
    view = finder.findRequiredView(source, R.id.llCreateTime, "field 'llCreateTime'");
    target.llCreateTime = view;
    view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.llJobTime, "field 'llJobTime'");
    target.llJobTime = view;
    view = finder.findRequiredView(source, R.id.tvJobTime, "field 'tvJobTime'");
    target.tvJobTime = finder.castView(view, R.id.tvJobTime, "field 'tvJobTime'");
    view = finder.findRequiredView(source, R.id.llHolderArea, "field 'llHolderArea'");
    target.llHolderArea = view;
    view = finder.findRequiredView(source, R.id.tvHolderArea, "field 'tvHolderArea'");
    target.tvHolderArea = finder.castView(view, R.id.tvHolderArea, "field 'tvHolderArea'");
    view = finder.findRequiredView(source, R.id.llRoom, "field 'llRoom'");
    target.llRoom = view;
    view = finder.findRequiredView(source, R.id.tvRoom, "field 'tvRoom'");
    target.tvRoom = finder.castView(view, R.id.tvRoom, "field 'tvRoom'");
    // The image pager is stored so the activity can size it in onCreate and set its adapter once
    // the detail arrives.
    view = finder.findRequiredView(source, R.id.vpImage, "field 'vpImage'");
    target.vpImage = finder.castView(view, R.id.vpImage, "field 'vpImage'");
    view = finder.findRequiredView(source, R.id.llFacilityContainer, "field 'llFacilityContainer'");
    target.llFacilityContainer = finder.castView(view, R.id.llFacilityContainer, "field 'llFacilityContainer'");
    // The event section fields use underscore names; each field name matches its id exactly as
    // written.
    view = finder.findRequiredView(source, R.id.ll_activityContainer, "field 'll_activityContainer'");
    target.ll_activityContainer = finder.castView(view, R.id.ll_activityContainer, "field 'll_activityContainer'");
    view = finder.findRequiredView(source, R.id.ll_activity, "field 'll_activity'");
    target.ll_activity = finder.castView(view, R.id.ll_activity, "field 'll_activity'");
    view = finder.findRequiredView(source, R.id.tv_activityCount, "field 'tv_activityCount'");
    target.tv_activityCount = finder.castView(view, R.id.tv_activityCount, "field 'tv_activityCount'");
    // From here on the views are only click sources. Nothing is stored on the activity, so these
    // ids must still exist in the layout, but unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rlHeaderImgs, "method 'headerImgsClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.headerImgsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.flListener, "method 'listenClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.listenClick();
        }
      });
    view = finder.findRequiredView(source, R.id.llAllCourse, "method 'allCourseClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.allCourseClick();
        }
      });
    // The all-events row forwards to allActivity, which opens the store's event list by store id.
    view = finder.findRequiredView(source, R.id.ll_all_activity, "method 'allActivity'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.allActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.llAllComment, "method 'allCommentClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.allCommentClick();
        }
      });
    // flShare only opens the share menu; the buttons inside that menu are wired by the activity
    // itself when the menu is first built.
    view = finder.findRequiredView(source, R.id.flShare, "method 'shareClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.shareClick();
        }
      });
    // tvAllAbout opens the about dialog, which reads the fetched detail rather than the Store from
    // the intent.
    view = finder.findRequiredView(source, R.id.tvAllAbout, "method 'storeAboutClick'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.storeAboutClick();
        }
      });
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order. It does not remove the click
   * listeners, which stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvStoreImgCount = null;
    target.tvName = null;
    target.tvVip = null;
    target.tvAppointCount = null;
    target.tvAgeGroupName = null;
    target.flCategory = null;
    target.llCourseContainer = null;
    target.tvCourseCount = null;
    target.llCourse = null;
    target.rbComment = null;
    target.tvTotalRb = null;
    target.tvCommentCount = null;
    target.llComment = null;
    target.tvComment = null;
    target.tvAddress = null;
    target.ivAddress = null;
    target.llContact = null;
    target.llUser = null;
    target.llUserContainer = null;
    target.ivCollect = null;
    target.flCollect = null;
    target.couponsContainer = null;
    target.llCoupons = null;
    target.llGardenerSaid = null;
    target.ivGardener = null;
    target.tvGardenerSaid = null;
    target.llBrief = null;
    target.tvBrief = null;
    target.llFacility = null;
    target.llCouponBottom = null;
    target.llOneLineCategory = null;
    target.tvArea = null;
    target.tvCycle = null;
    target.tvAbout = null;
    target.llCreateTime = null;
    target.tvCreateTime = null;
    target.llJobTime = null;
    target.tvJobTime = null;
    target.llHolderArea = null;
    target.tvHolderArea = null;
    target.llRoom = null;
    target.tvRoom = null;
    target.vpImage = null;
    target.llFacilityContainer = null;
    target.ll_activityContainer = null;
    target.ll_activity = null;
    target.tv_activityCount = null;
  }
}
