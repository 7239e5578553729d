/*
 * Wires NewsFragment's layout into the fragment once a layout has been inflated. bind() runs the
 * base binder first. For each id it then looks up a required view, stores it in the matching
 * public field where there is one, and attaches a debouncing click listener that forwards to a
 * fragment method. unbind() reverses only the field half: it clears the four view fields after the
 * base class has unbound its own.
 */
package com.drabevik.tongxue.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment$$ViewBinder;

public class NewsFragment$$ViewBinder<T extends NewsFragment> extends MvpLceLoadMoreFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound before this subclass's own ids, so the superclass state is
        // in place first.
        super.bind(finder, target, source);
        View view;
        // The last argument is the description used in the error that findRequiredView raises when
        // the id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.add_news_icon, "field 'add' and method 'add'");
        target.add = (ImageView) finder.castView(view, R.id.add_news_icon, "field 'add'");
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap opens the add
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.add();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.newsLogin, "field 'newsLogin'");
        target.newsLogin = (FrameLayout) finder.castView(view, R.id.newsLogin, "field 'newsLogin'");
        view = (View) finder.findRequiredView(source, R.id.slideicon, "field 'slideicon' and method 'slide'");
        target.slideicon = (ImageView) finder.castView(view, R.id.slideicon, "field 'slideicon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.slide();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.search_stores, "field 'search_stores' and method 'searchStores'");
        target.search_stores = (Button) finder.castView(view, R.id.search_stores, "field 'search_stores'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchStores();
            }
        });
        // These three ids carry only click methods, so no field is assigned and unbind has nothing
        // of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.classmembers, "method 'classMemebers'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.classMemebers();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.classcourse, "method 'classCourse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.classCourse();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.classsetting, "method 'classsetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.classsetting();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Only field references are cleared here; the click listeners set in bind stay attached to
        // their views.
        target.add = null;
        target.newsLogin = null;
        target.slideicon = null;
        target.search_stores = null;
    }
}
