/*
 * Wires HomeOrderFailureCauseActivity to its layout. bind finds the cause list, the confirm button
 * and the free-text box by id and stores them in the activity's fields. It attaches a debounced
 * listener that calls the activity's onClick when the confirm button is tapped. unbind nulls all
 * three fields, but the click listener remains on the view.
 */
package com.drabevik.tongxue.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.tubb.common.ClearableEditText;

public class HomeOrderFailureCauseActivity$$ViewBinder<T extends com.drabevik.tongxue.ui.user.HomeOrderFailureCauseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_appont_failurecause, "field 'lv_home_appont_failurecause'");
    target.lv_home_appont_failurecause = finder.castView(view, R.id.lv_home_appont_failurecause, "field 'lv_home_appont_failurecause'");
    // This view is both stored as a field and given the click listener, which is why its
    // description names both the field and the method.
    view = finder.findRequiredView(source, R.id.tv_home_appont_failurecause_yes, "field 'tv_home_appont_failurecause_yes' and method 'onClick'");
    target.tv_home_appont_failurecause_yes = finder.castView(view, R.id.tv_home_appont_failurecause_yes, "field 'tv_home_appont_failurecause_yes'");
    // Debouncing drops rapid repeat taps, so one double tap cannot send two cancel or refund
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_say_cause, "field 'tv_say_cause'");
    target.tv_say_cause = finder.castView(view, R.id.tv_say_cause, "field 'tv_say_cause'");
  }

  @Override public void unbind(T target) {
    target.lv_home_appont_failurecause = null;
    target.tv_home_appont_failurecause_yes = null;
    target.tv_say_cause = null;
  }
}
