/*
 * Loads the current week's syllabus and lists it. onCreate sets up the adapter and starts the
 * first load. loadData asks the presenter for this year and week from the device calendar, and
 * setData hands the response's syllabuses to the adapter.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Syllabus;
import com.drabevik.tongxue.model.user.CourseMeListResponse;
import com.drabevik.tongxue.presenter.user.CourseMeListPresenter;
import com.drabevik.tongxue.presenter.user.CourseMeListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CourseMeListAdapter;
import com.drabevik.tongxue.view.user.CourseMeListView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The syllabus of this week: the user's own (from Me) or a class's (extra "CourseId" from News).
 */
public class CourseMeListActivity extends MvpLceActivity<ListView, CourseMeListResponse, CourseMeListView, CourseMeListPresenter>
        implements CourseMeListView {

    private CourseMeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_me_list);
        setNavTitle("课程表");
        adapter = new CourseMeListAdapter(this, new ArrayList<Syllabus>());
        contentView.setAdapter(adapter);
        // The first load runs directly in onCreate with pullToRefresh false, once contentView
        // already has its adapter.
        loadData(false);
    }

    @NonNull
    @Override
    public CourseMeListPresenter createPresenter() {
        return new CourseMeListPresenterImpl(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // For a day in week 10 of 2016 the strings "2016" and "10" are sent. WEEK_OF_YEAR follows
        // the default locale's week rules, and the long "CourseId" extra is narrowed to int.
        Calendar now = Calendar.getInstance();
        // -1: no class given, the user's own schedule
        presenter.fetchCollectCourses("" + now.get(Calendar.YEAR), "" + now.get(Calendar.WEEK_OF_YEAR),
                (int) getIntent().getLongExtra("CourseId", -1));
    }

    @Override
    public void setData(CourseMeListResponse data) {
        // A null response still updates the adapter, handing it a null list.
        adapter.setSyllabusList(data == null ? null : data.getSyllabuses());
        adapter.notifyDataSetChanged();
    }
}
