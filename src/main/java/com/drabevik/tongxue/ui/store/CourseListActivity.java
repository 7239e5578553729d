/*
 * Shows a paged list of nearby courses with four filter tabs (area, category, age, sort) above it.
 * The activity hands its Intent extras to CourseListFragment as arguments, and createPresenter
 * seeds the SearchParam from cityId, latitude and longitude. Tapping a tab opens its panel over
 * the list and asks the presenter for options, which come back through the notify callbacks and
 * are copied into that panel's adapters. Picking a final option writes the filter into
 * SearchParam, clears the list and asks the presenter to search again. Back first closes an open
 * panel.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.presenter.store.CourseListPresenter;
import com.drabevik.tongxue.presenter.store.CourseListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CourseListAdapter;
import com.drabevik.tongxue.ui.adapter.SelectViewHolder;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.drabevik.tongxue.view.store.CourseListView;
import com.tubb.common.BaseActivity;
import com.tubb.common.NavUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * 附近课程（首页“附近”）：区域、分类、年龄、排序四个筛选面板，分页列表
 */
public class CourseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        CourseListFragment fragment = new CourseListFragment();
        // cityId, longitude and latitude from Home
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        toFragment(R.id.fragment_container, fragment);
    }

    @Override
    public void onBackPressed() {
        // The first fragment that reports handling Back stops the walk; otherwise the activity
        // goes back as usual.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnPressedBackListener && ((OnPressedBackListener) fragment).onPressedBack()) {
                return;
            }
        }
        super.onBackPressed();
    }

    public static class CourseListFragment
            extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Course>, CourseListView, CourseListPresenter, CourseListAdapter, CourseListAdapter.MyViewHodler>
            implements CourseListView, SwipeRefreshLayout.OnRefreshListener, OnPressedBackListener {

        TextView tvArea, tvCat, tvAge, tvSort;
        View flSearchOpts;
        FrameLayout flSearchOptContainer;
        /**
         * Tab arrows in tab order: area 0, category 1, age 2, sort 3. openPanel selects one by
         * this index.
         */
        View[] arrows;
        /** The open panel, or null. */
        View openPanel;
        /**
         * Each panel is inflated once here and reused, so its adapters and options are kept across
         * closing and reopening.
         */
        View areaPanel, catPanel, agePanel, sortPanel;
        BaseAdapter<SelectViewHolder, List<Area>> areaFirst, areaSecond;
        BaseAdapter<SelectViewHolder, List<Category>> catFirst, catSecond;
        BaseAdapter<SelectViewHolder, List<AgeGroup>> ages;
        BaseAdapter<SelectViewHolder, List<Sort>> sorts;
        /**
         * Last first-level picks in the two-level panels, read by the second-level handlers for
         * the parent id.
         */
        Area selectedArea;
        Category selectedCat;

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setNavTitle("附近课程");
            setEmptyTitle("暂无符合要求的结果");
            contentView.setOnRefreshListener(this);
            tvArea = ButterKnife.findById(view, R.id.tvArea);
            tvCat = ButterKnife.findById(view, R.id.tvCat);
            tvAge = ButterKnife.findById(view, R.id.tvAge);
            tvSort = ButterKnife.findById(view, R.id.tvSort);
            flSearchOpts = ButterKnife.findById(view, R.id.flSearchOpts);
            flSearchOptContainer = ButterKnife.findById(view, R.id.flSearchOptContainer);
            // Limits the option panel to 70% of the screen height, for example 1400 px on a 2000
            // px tall device.
            flSearchOptContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (UIUtils.getDevHeight(getActivity()) * 0.7)));
            arrows = new View[]{ButterKnife.findById(view, R.id.ivAreaSearchArrow), ButterKnife.findById(view, R.id.ivCatSearchArrow),
                    ButterKnife.findById(view, R.id.ivAgeSearchArrow), ButterKnife.findById(view, R.id.ivSortSearchArrow)};
            // A tap on the shade outside the panel closes it without picking anything.
            ButterKnife.findById(view, R.id.shadow).setOnClickListener(v -> closePanel());

            areaPanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_two_level_select, null);
            // First-level lists keep the panel open (closes is false), so a second-level option
            // can be chosen next. The pick is remembered and handed to the presenter.
            areaFirst = select(areaPanel, R.id.rvLevelFirst, Area::getName, false, area -> {
                selectedArea = area;
                presenter.areaFirstItemSelected(area);
            });
            areaSecond = select(areaPanel, R.id.rvLevelSecond, Area::getName, true, area -> {
                // Worked cases under district 12: neighbourhood 35 gives districtId "12",
                // neighbourhoodId "35" and distance "". An option with id 0 sets only districtId.
                // An option with id -2 clears neighbourhoodId and sends its full name as distance.
                // A non-positive district id clears districtId.
                long districtId = selectedArea.getAreaId(), id = area.getAreaId();
                tvArea.setText(area.getName());
                presenter.getSearchParam().setDistrictId(districtId <= 0 ? "" : "" + districtId);
                // 0 no neighbourhood, above 0 a neighbourhood, below 0 a distance option
                presenter.getSearchParam().setNeighbourhoodId(id > 0 ? "" + id : "");
                presenter.getSearchParam().setDistance(id < 0 ? area.getFullName() : "");
                research();
            });
            catPanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_two_level_select, null);
            catFirst = select(catPanel, R.id.rvLevelFirst, Category::getName, false, cat -> {
                selectedCat = cat;
                presenter.catFirstItemSelected(cat);
            });
            catSecond = select(catPanel, R.id.rvLevelSecond, Category::getName, true, cat -> {
                // Non-positive ids clear that level's filter, so a second-level item with id 0
                // under category 7 searches by first category "7" only.
                long first = selectedCat.getCategoryId(), second = cat.getCategoryId();
                tvCat.setText(cat.getName());
                presenter.getSearchParam().setFirstCategoryId(first <= 0 ? "" : "" + first);
                presenter.getSearchParam().setSecondCategoryId(second <= 0 ? "" : "" + second);
                research();
            });
            agePanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
            ages = select(agePanel, R.id.rvLevelFirst, AgeGroup::getName, true, age -> {
                tvAge.setText(age.getName());
                // An age group id of 0 or below clears the age filter.
                presenter.getSearchParam().setAgeGroup(age.getId() <= 0 ? "" : "" + age.getId());
                research();
            });
            sortPanel = LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
            sorts = select(sortPanel, R.id.rvLevelFirst, Sort::getName, true, sort -> {
                tvSort.setText(sort.getName());
                // The sort id is passed on as a number, without the non-positive check the other
                // filters use.
                presenter.getSearchParam().setSortId(sort.getSortId());
                research();
            });
            // Options are requested only when the tap opened the panel; a tap that closes it loads
            // nothing.
            ButterKnife.findById(view, R.id.llSearchArea).setOnClickListener(v -> {
                if (openPanel(areaPanel, 0)) presenter.areaSearchClick();
            });
            ButterKnife.findById(view, R.id.llSearchCategory).setOnClickListener(v -> {
                if (openPanel(catPanel, 1)) presenter.catSearchClick();
            });
            ButterKnife.findById(view, R.id.llSearchAge).setOnClickListener(v -> {
                if (openPanel(agePanel, 2)) presenter.ageSearchClick();
            });
            ButterKnife.findById(view, R.id.llSearchSort).setOnClickListener(v -> {
                if (openPanel(sortPanel, 3)) presenter.sortSearchClick();
            });
        }

        interface OnPick<T> {
            void pick(T item);
        }

        /**
         * A list of options in a panel; a pick on a last level closes the panel first.
         */
        private <T> BaseAdapter<SelectViewHolder, List<T>> select(View panel, int rvId, final Function<T, String> name,
                                                                  final boolean closes, final OnPick<T> onPick) {
            // Builds the option list in the given panel. name turns an item into its row label,
            // for example Area::getName. The list starts empty and is later filled through fill.
            final RecyclerView rv = ButterKnife.findById(panel, rvId);
            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
            final BaseAdapter<SelectViewHolder, List<T>> adapter = new BaseAdapter<SelectViewHolder, List<T>>(new ArrayList<T>()) {
                @Override
                public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                    return new SelectViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false));
                }

                @Override
                public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                    holder.tvName.setText(name.apply(getDataList().get(position)));
                }
            };
            // The panel closes before onPick runs, so a handler that starts a search does so with
            // the panel already gone. The tapped row's position indexes the adapter's current
            // list.
            adapter.setOnItemClickListener(v -> {
                if (closes) closePanel();
                onPick.pick(adapter.getDataList().get(rv.getChildAdapterPosition(v)));
            });
            rv.setAdapter(adapter);
            return adapter;
        }

        /**
         * Opens the tab's panel, or closes it when it is already open; true when it opened.
         */
        private boolean openPanel(View panel, int arrow) {
            // open is computed before closePanel resets openPanel. With area open, tapping area
            // gives false and only closes it; tapping category gives true and swaps the panels.
            boolean open = openPanel != panel;
            closePanel();
            if (open) {
                flSearchOptContainer.addView(panel);
                flSearchOpts.setVisibility(View.VISIBLE);
                arrows[arrow].setSelected(true);
                openPanel = panel;
            }
            return open;
        }

        private void closePanel() {
            // Removing the panel view lets the next openPanel add any panel, since Android refuses
            // to add a view that still has a parent.
            flSearchOptContainer.removeAllViews();
            flSearchOpts.setVisibility(View.GONE);
            for (View arrow : arrows) arrow.setSelected(false);
            openPanel = null;
        }

        private static <T> void fill(BaseAdapter<SelectViewHolder, List<T>> adapter, List<T> items) {
            // The adapter's own list is cleared and refilled, so the adapter keeps the same list
            // object it was built with.
            adapter.getDataList().clear();
            adapter.getDataList().addAll(items);
            adapter.notifyDataSetChanged();
        }

        private void research() {
            // Old results are cleared before presenter.research, so courses from the previous
            // filter do not stay on screen while the new search loads.
            adapter.getDataList().clear();
            adapter.notifyDataSetChanged();
            presenter.research();
        }

        @Override
        public boolean onPressedBack() {
            // Returning true tells the activity that Back was used up closing the panel.
            if (openPanel == null) return false;
            closePanel();
            return true;
        }

        @Override
        public void notifyAreaFirstList() {
            // Each notify callback copies the presenter's current list into the matching panel
            // adapter.
            fill(areaFirst, presenter.getAreaFirstList());
        }

        @Override
        public void notifyAreaSecondList() {
            fill(areaSecond, presenter.getAreaSecondList());
        }

        @Override
        public void notifyCatFirstList() {
            fill(catFirst, presenter.getCatFirstList());
        }

        @Override
        public void notifyCatSecondList() {
            fill(catSecond, presenter.getCatSecondList());
        }

        @Override
        public void notifyAgeGroupList() {
            fill(ages, presenter.getAgeGroupList());
        }

        @Override
        public void notifySortList() {
            fill(sorts, presenter.getSortList());
        }

        @NonNull
        @Override
        public CourseListPresenter createPresenter() {
            CourseListPresenter presenter = new CourseListPresenterImpl(getActivity());
            Bundle args = getArguments();
            // Missing arguments read as 0. distance starts as "", the same value an area pick with
            // a non-negative id writes.
            presenter.getSearchParam().setCityId(args.getLong("cityId"));
            presenter.getSearchParam().setLatitude(args.getDouble("latitude"));
            presenter.getSearchParam().setLongitude(args.getDouble("longitude"));
            presenter.getSearchParam().setDistance("");
            return presenter;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.fragment_store_list;
        }

        @Override
        protected void onItemClick(View v) {
            // The tapped row's position indexes the course list, and the course id goes to the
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

        @Override
        public void loadData(boolean pullToRefresh) {
            // The pullToRefresh flag is passed on unchanged; the search uses whatever filters
            // SearchParam holds at that moment.
            presenter.searchCourses(pullToRefresh);
        }
    }
}
