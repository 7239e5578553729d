/*
 * Finds the activity's city list, section bar and two header text views, failing if any is absent,
 * and casts each one to its field type. It also routes taps on the city header to locationClick.
 * On unbind all four fields are set to null.
 */
package com.drabevik.tongxue.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.SectionBar;

public class CitySelectorActivity$$ViewBinder<T extends CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvCity, "field 'lvCity'");
    target.lvCity = finder.castView(view, R.id.lvCity, "field 'lvCity'");
    view = finder.findRequiredView(source, R.id.sbCity, "field 'sbCity'");
    target.sbCity = finder.castView(view, R.id.sbCity, "field 'sbCity'");
    // The tvSection id fills the field named tvHeaderSection, and the tvName id fills
    // tvHeaderCity.
    view = finder.findRequiredView(source, R.id.tvSection, "field 'tvHeaderSection'");
    target.tvHeaderSection = finder.castView(view, R.id.tvSection, "field 'tvHeaderSection'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvHeaderCity' and method 'locationClick'");
    target.tvHeaderCity = finder.castView(view, R.id.tvName, "field 'tvHeaderCity'");
    // Taps on the header city go through a listener that drops rapid repeats before calling
    // locationClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.locationClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvCity = null;
    target.sbCity = null;
    target.tvHeaderSection = null;
    target.tvHeaderCity = null;
  }
}
