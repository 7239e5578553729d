/*
 * Lists all courses of one store with pull-to-refresh and paging. The activity copies the
 * "storeId" extra into the fragment's arguments, and createPresenter reads it back to build the
 * presenter. loadData asks the presenter for courses, and setData hands the delivered list to the
 * adapter. Tapping a course opens its detail screen.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.presenter.store.CourseOfStoreListPresenter;
import com.drabevik.tongxue.presenter.store.CourseOfStoreListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CourseListAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.view.store.CourseOfStoreListView;
import com.tubb.common.BaseActivity;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店的全部课程
 */
public class CourseOfStoreListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        CourseOfStoreListFragment fragment = new CourseOfStoreListFragment();
        Bundle args = new Bundle();
        // A missing extra is stored as null and reaches the presenter as null.
        args.putString("storeId", getIntent().getStringExtra("storeId"));
        fragment.setArguments(args);
        toFragment(R.id.fragment_container, fragment);
    }

    public static class CourseOfStoreListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Course>, CourseOfStoreListView, CourseOfStoreListPresenter, CourseListAdapter, CourseListAdapter.MyViewHodler>
            implements CourseOfStoreListView, SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setNavTitle("全部课程");
            setEmptyTitle("该机构暂无课程");
            // The fragment itself answers swipe-to-refresh.
            contentView.setOnRefreshListener(this);
        }

        @Override
        protected void onItemClick(View v) {
            // The tapped row's position indexes the adapter's list, and the course id goes to the
            // detail screen as a string.
            Course course = adapter.getDataList().get(recyclerView.getChildAdapterPosition(v));
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            intent.putExtra("courseId", "" + course.getId());
            NavUtils.toActivity(getActivity(), intent);
        }

        @Override
        protected CourseListAdapter createLoadMoreAdapter() {
            return new CourseListAdapter(new ArrayList<Course>());
        }

        @NonNull
        @Override
        public CourseOfStoreListPresenter createPresenter() {
            // Reading the store id from the arguments lets it survive the fragment being recreated
            // from saved state.
            return new CourseOfStoreListPresenterImpl(getActivity(), getArguments().getString("storeId"), new ArrayList<Course>());
        }

        @Override
        public int getLayoutRes() {
            return R.layout.fragment_course_of_store_list;
        }

        @Override
        public void loadData(boolean pullToRefresh) {
            presenter.fetchCourses(pullToRefresh);
        }

        @Override
        public void setData(List<Course> data) {
            super.setData(data);
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }
    }
}
