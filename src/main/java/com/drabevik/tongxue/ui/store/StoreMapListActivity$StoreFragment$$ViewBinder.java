/*
 * Binds the views and click handlers of StoreMapListActivity.StoreFragment, the per-store card
 * page, to its inflated layout. bind finds each required id and either casts it into the
 * fragment's field or stores it as a plain View. It also attaches debounced listeners that forward
 * taps on rlStore and ivCar to storeClick and carClick. unbind nulls each field again, while the
 * two click-only views keep no field.
 */
package com.drabevik.tongxue.ui.store;

import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;

public class StoreMapListActivity$StoreFragment$$ViewBinder<T extends StoreMapListActivity.StoreFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is absent, so the card layout has to contain every id
        // listed here.
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.rbStore, "field 'rbStore'");
        target.rbStore = finder.castView(view, R.id.rbStore, "field 'rbStore'");
        view = finder.findRequiredView(source, R.id.tvCourseCount, "field 'tvCourseCount'");
        target.tvCourseCount = finder.castView(view, R.id.tvCourseCount, "field 'tvCourseCount'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.lvCourse, "field 'lvCourse'");
        target.lvCourse = finder.castView(view, R.id.lvCourse, "field 'lvCourse'");
        view = finder.findRequiredView(source, R.id.tvArriveTime, "field 'tvArriveTime'");
        target.tvArriveTime = finder.castView(view, R.id.tvArriveTime, "field 'tvArriveTime'");
        view = finder.findRequiredView(source, R.id.ivVip, "field 'ivVip'");
        // ivVip and the three badges tvLi, tvHui and tvFan are declared as plain View in the
        // fragment, so no castView is needed. The fragment only toggles their visibility.
        target.ivVip = view;

        view = finder.findRequiredView(source, R.id.tvLi, "field 'tvLi'");
        target.tvLi = view;
        view = finder.findRequiredView(source, R.id.tvHui, "field 'tvHui'");
        target.tvHui = view;
        view = finder.findRequiredView(source, R.id.tvFan, "field 'tvFan'");
        target.tvFan = view;

        // rlStore and ivCar get listeners but no field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rlStore, "method 'storeClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.storeClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ivCar, "method 'carClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.carClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.tvStoreName = null;
        target.rbStore = null;
        target.tvCourseCount = null;
        target.tvCommentCount = null;
        target.lvCourse = null;
        target.tvArriveTime = null;
        target.ivVip = null;

        target.tvLi = null;
        target.tvHui = null;
        target.tvFan = null;
    }
}
