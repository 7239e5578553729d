/*
 * Connects the "me" screen's layout to MeFragment. bind looks up each view by its resource id,
 * stores it in the matching MeFragment field, and gives some views debounced click listeners that
 * call the fragment's handler methods. Four ids (tvSetting, rlContact, rlGrade, rlTellFriend) get
 * only a listener and no field. unbind clears the stored fields, so bind has to run before any
 * fragment code reads them.
 */
package com.drabevik.tongxue.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local variable is reused for every lookup. Any id missing from the source throws in
   * findRequiredView, and the quoted string names the field or method in that error message, so
   * the fragment never holds a partially bound view set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'loginClick'");
    // castView converts the found View to the field's declared type, here TextView, and uses the
    // same description if the cast fails.
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap on tvLogin opens LoginActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivUserHeader, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.ivUserHeader, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvChildAge, "field 'tvChildAge'");
    target.tvChildAge = finder.castView(view, R.id.tvChildAge, "field 'tvChildAge'");
    view = finder.findRequiredView(source, R.id.llLogined, "field 'llLogined' and method 'userClick'");
    target.llLogined = finder.castView(view, R.id.llLogined, "field 'llLogined'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.userClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCollectCount, "field 'tvCollectCount'");
    target.tvCollectCount = finder.castView(view, R.id.tvCollectCount, "field 'tvCollectCount'");
    view = finder.findRequiredView(source, R.id.tvEventCount, "field 'tvEventCount'");
    target.tvEventCount = finder.castView(view, R.id.tvEventCount, "field 'tvEventCount'");
    view = finder.findRequiredView(source, R.id.llCourses, "field 'llCourses'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.llCourses = view;
    view = finder.findRequiredView(source, R.id.rlServiceOnline, "field 'rlServiceOnline'");
    target.rlServiceOnline = view;
    view = finder.findRequiredView(source, R.id.llGrowth, "field 'llGrowth'");
    target.llGrowth = view;
    view = finder.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlAddress = view;
    view = finder.findRequiredView(source, R.id.rlCollect, "field 'rlCollect'");
    target.rlCollect = view;
    view = finder.findRequiredView(source, R.id.rlAppoint, "field 'rlAppoint'");
    target.rlAppoint = view;
    view = finder.findRequiredView(source, R.id.rlEvent, "field 'rlEvent'");
    target.rlEvent = view;
    view = finder.findRequiredView(source, R.id.rlPhone, "field 'rlPhone'");
    target.rlPhone = view;
    view = finder.findRequiredView(source, R.id.tvAppointCount, "field 'tvAppointCount'");
    target.tvAppointCount = finder.castView(view, R.id.tvAppointCount, "field 'tvAppointCount'");
    // From here on, each view only gets a listener. There is no field for it, which is why unbind
    // does not mention these four ids.
    view = finder.findRequiredView(source, R.id.tvSetting, "method 'setingClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.setingClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlContact, "method 'contactClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.contactClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlGrade, "method 'gradeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gradeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlTellFriend, "method 'tellFriendClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tellFriendClick();
      }
    });
  }

  /**
   * Only fields are cleared. The listeners stay on the views, and any view held elsewhere still
   * calls back into target.
   */
  @Override public void unbind(T target) {
    target.tvLogin = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvChildAge = null;
    target.llLogined = null;
    target.tvCollectCount = null;
    target.tvEventCount = null;
    target.llCourses = null;
    target.rlServiceOnline = null;
    target.llGrowth = null;
    target.rlAddress = null;
    target.rlCollect = null;
    target.rlAppoint = null;
    target.rlEvent = null;
    target.rlPhone = null;
    target.tvAppointCount = null;
  }
}
