/*
 * Shows a paged, pull-to-refresh list of stores under four filter bars: area, category, age and
 * sort. A bar click puts that filter's prebuilt panel into the shared container and asks the
 * presenter for its options; the presenter answers through the notify methods, which load its
 * lists into the panel adapters. Picking an option writes it into the presenter's search
 * parameters, hides the panel, empties the store list and starts a new search. optType records
 * which panel is open, so a second bar click, a touch on the shadow or Back closes it. Tapping a
 * store builds a Store for the detail screen.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreSearchResponse;
import com.drabevik.tongxue.presenter.store.SearchTicketStoreListPresenter;
import com.drabevik.tongxue.presenter.store.SearchTicketStoreListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.SelectViewHolder;
import com.drabevik.tongxue.ui.adapter.StoreSearchAdapter;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.SearchTicketStoreListView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店列表
 */
public class SearchTicketStoreListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout,
        List<StoreSearchResponse.Result.Item>,
        SearchTicketStoreListView,
        SearchTicketStoreListPresenter, StoreSearchAdapter, StoreSearchAdapter.MyViewHodler>
        implements SearchTicketStoreListView, SwipeRefreshLayout.OnRefreshListener, PopupWindow.OnDismissListener, OnPressedBackListener {

    /**
     * Panel ids kept in optType. The first-level area and category adapters also reuse AREA_TYPE
     * and CAT_TYPE as view types, so position 0 gets type 0. DEFAULT_TYPE means no panel is open;
     * onPressedBack treats any value of zero or more as open.
     */
    private static final int AREA_TYPE = 0;
    private static final int CAT_TYPE = 1;
    private static final int AGE_TYPE = 2;
    private static final int SORT_TYPE = 3;
    private static final int DEFAULT_TYPE = -1;

    /**
     * The bar labels also hold the current choice: the age and sort adapters highlight the row
     * whose name equals the label text.
     */
    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvCat)
    TextView tvCat;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvSort)
    TextView tvSort;
    @Bind(R.id.tv_store_title_r)
    ImageView tv_store_title_r;
    @Bind(R.id.llSearch)
    View llSearch;
    @Bind(R.id.shadow)
    View vShadow;

    @Bind(R.id.ivAreaSearchArrow)
    View mAreaSearchArrow;
    @Bind(R.id.ivCatSearchArrow)
    View mCatSearchArrow;
    @Bind(R.id.ivAgeSearchArrow)
    View mAgeSearchArrow;
    @Bind(R.id.ivSortSearchArrow)
    View mSortSearchArrow;
    @Bind(R.id.flSearchOpts)
    View flSearchOpts; // 分类选择容器
    @Bind(R.id.flSearchOptContainer)
    FrameLayout flSearchOptContainer; //分类选择项容器

    // arguments
    @Arg long cityId;
    /**
     * FragmentArgs fills these in onCreate, and createPresenter copies them into the search
     * parameters, so the injection must happen first. A km of 0 becomes an empty distance.
     */
    @Arg double latitude;
    @Arg double longitude;
    @Arg String catIds;
    @Arg int km;
    @Arg String title;

    /**
     * The panel container's height: 70% of the device height, set in onViewCreated.
     */
    private int mSelectWindowHeight;
    private int optType = DEFAULT_TYPE; // 当前操作的控件类型，AREA_TYPE...

    // area select pop window
    private ViewGroup areaPopupView; // one view as popup window content view
    private RecyclerView mRvAreaLevelFirst; // the first level of areas
    private RecyclerView mRvAreaLevelSecond; // the second level of areas
    private BaseAdapter<SelectViewHolder, List<Area>> mAdapterAreaLevelFirst;
    private BaseAdapter<SelectViewHolder, List<Area>> mAdapterAreaLevelSecond;
    /**
     * The first-level area row view last marked selected, so the next click can unselect it. While
     * it is null, the position-0 row is auto-selected when its view is created.
     */
    private View mPreAreaLevelFirstItem;
    /**
     * Read by the second-level click handler to find the parent district. It stays 0 until a
     * first-level row is clicked, which matches the auto-selected row.
     */
    private int mAreaLevelFirstPosition; // adapter position of the selected first-level area

    // category select pop window
    private ViewGroup catPopupView;
    private RecyclerView mRvCatLevelFirst; // the first level of categories
    private RecyclerView mRvCatLevelSecond; // the second level of categories
    private BaseAdapter<SelectViewHolder, List<Category>> mAdapterCatLevelFirst;
    private BaseAdapter<SelectViewHolder, List<Category>> mAdapterCatLevelSecond;
    /**
     * Works the same way as the area fields: it remembers the selected first-level category row
     * view and gates the one-time auto-selection.
     */
    private View mPreCatLevelFirstItem;
    /**
     * Read by the second-level category click handler to find the parent category id.
     */
    private int mCatLevelFirstPosition; // adapter position of the selected first-level category

    // age select pop window
    private ViewGroup agePopupView;
    private RecyclerView mRvAge;
    private BaseAdapter<SelectViewHolder, List<AgeGroup>> mAdapterAge;
    private List<AgeGroup> ageList;

    // sort select pop window
    private ViewGroup sortPopupView;
    private RecyclerView mRvSort;
    private BaseAdapter<SelectViewHolder, List<Sort>> mAdapterSort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Arg fields from the arguments bundle before anything reads them.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the title argument when it is non-empty; otherwise it falls back to the fixed
        // Chinese title.
        setNavTitle(TextUtils.isEmpty(title) ? "机构列表" : title);
        contentView.setOnRefreshListener(this);
        // Example: a device height of 1920 px gives 1344; the cast drops any fraction.
        mSelectWindowHeight = (int) (UIUtils.getDevHeight(getActivity()) * 0.7);
        final FrameLayout.LayoutParams oneLevelParams
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mSelectWindowHeight);
        // Fixes the container to that height, so every panel shown in it gets the same height.
        flSearchOptContainer.setLayoutParams(oneLevelParams);

        // All four panels are built now and stay detached until a bar click adds one to the
        // container. Each one reads its starting list from presenter, so the presenter must
        // already exist here.
        setUpSearchAreaWindow();
        setUpSearchCatWindow();
        setUpSearchAgeWindow();
        setUpSearchSortWindow();

        // Touching the dimmed area outside the panel closes the panel and resets the bar look.
        // Returning false leaves the event unconsumed.
        vShadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flSearchOpts.setVisibility(View.GONE);
                optType = DEFAULT_TYPE;
                onDismiss();
                return false;
            }
        });
    }

    /**
     * 初始化 Sort 选择器
     */
    private void setUpSearchSortWindow() {
        // Inflated with no parent, so it takes its sizing from flSearchOptContainer once added
        // there.
        sortPopupView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.view_one_level_select, null);
        mRvSort = (RecyclerView) ButterKnife.findById(sortPopupView, R.id.rvLevelFirst);
        mRvSort.setLayoutManager(new FullyLinearLayoutManager(getActivity()));

        // The adapter starts with the presenter's current sort list; notifySortList later appends
        // to the adapter's own list.
        mAdapterSort = new BaseAdapter<SelectViewHolder, List<Sort>>(presenter.getSortList()) {
            @Override
            public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Sort sort = getDataList().get(position);
                holder.tvName.setText(sort.getName());
                // A row counts as current when its name equals the bar label. After a pick,
                // notifyDataSetChanged re-checks every row against the new label.
                if (!TextUtils.isEmpty(tvSort.getText()) && tvSort.getText().toString().equals(sort.getName())) {
                    holder.ll_bg.setBackgroundResource(R.color.bg);

                } else {
                    holder.ll_bg.setBackgroundResource(R.drawable.store_select_first_level_selector);

                }
            }
        };

        mAdapterSort.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flSearchOpts.setVisibility(View.GONE);
                optType = DEFAULT_TYPE;
                onDismiss();
                // getChildPosition maps the clicked row view back to its adapter position, which
                // indexes the adapter's list.
                int sortPosition = mRvSort.getChildPosition(v);
                Sort sort = mAdapterSort.getDataList().get(sortPosition);

                tvSort.setText(sort.getName());
                tvSort.setTextColor(0xff575757);

                // Only the sort id changes; the other filters keep their values in the shared
                // search parameters.
                presenter.getSearchParam().setSortId(sort.getSortId());
                mAdapterSort.notifyDataSetChanged();
                // Clears the shown stores and asks the presenter to search again; scrolling to 0
                // shows the new results from the top.
                research();
                linearLayoutManager.scrollToPosition(0);
            }
        });
        mRvSort.setAdapter(mAdapterSort);
    }

    /**
     * 初始化 Age 选择器
     */
    private void setUpSearchAgeWindow() {
        agePopupView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.view_one_level_select, null);
        mRvAge = (RecyclerView) ButterKnife.findById(agePopupView, R.id.rvLevelFirst);
        mRvAge.setLayoutManager(new FullyLinearLayoutManager(getActivity()));

        // Kept as the same list object that is handed to the age adapter below.
        ageList = presenter.getAgeGroupList();
        mAdapterAge = new BaseAdapter<SelectViewHolder, List<AgeGroup>>(ageList) {
            @Override
            public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                final View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                AgeGroup ageGroup = getDataList().get(position);
                LogUtils.e("ageGroup" + position + ":" + ageGroup.getName());
                holder.tvName.setText(ageGroup.getName());
                // Works like the sort panel: the row whose name matches the age label is
                // highlighted, including a label preset in createPresenter.
                if (!TextUtils.isEmpty(tvAge.getText()) && tvAge.getText().toString().equals(ageGroup.getName())) {
                    holder.ll_bg.setBackgroundResource(R.color.bg);

                } else {
                    holder.ll_bg.setBackgroundResource(R.drawable.store_select_first_level_selector);

                }
            }
        };
        mAdapterAge.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flSearchOpts.setVisibility(View.GONE);
                optType = DEFAULT_TYPE;
                onDismiss();
                int agePosition = mRvAge.getChildPosition(v);
                AgeGroup ageGroup = mAdapterAge.getDataList().get(agePosition);

                tvAge.setText(ageGroup.getName());
                tvAge.setTextColor(0xff575757);

                // Ids of zero or less are sent as an empty string. A group id of 9, for example,
                // is sent as "9".
                presenter.getSearchParam().setAgeGroup(ageGroup.getId() <= 0 ? "" : ageGroup.getId() + "");
                mAdapterAge.notifyDataSetChanged();
                research();
                linearLayoutManager.scrollToPosition(0);
            }
        });

        mRvAge.setAdapter(mAdapterAge);
    }

    /**
     * 初始化 Cat 选择器
     */
    private void setUpSearchCatWindow() {

        // A two-level panel: the left list holds top categories, and the right list holds the
        // children of the chosen one, loaded through presenter.catFirstItemSelected.
        catPopupView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.view_two_level_select, null);

        mRvCatLevelFirst = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
        mRvCatLevelFirst.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterCatLevelFirst = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatFirstList()) {
            @Override
            public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_select, parent, false);
                // The first time the position-0 row view is created, it is marked selected and its
                // category goes to the presenter, so the right list fills without a click. After
                // that mPreCatLevelFirstItem is set, so this runs only once.
                if (viewType == AREA_TYPE && mPreCatLevelFirstItem == null) {
                    view.setSelected(true);
                    mPreCatLevelFirstItem = view;
                    // auto select first level item, then search for second level list
                    Category category = mAdapterCatLevelFirst.getDataList().get(0);
                    presenter.catFirstItemSelected(category);
                }
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Category category = getDataList().get(position);
                holder.tvName.setText(category.getName());
            }

            @Override
            public int getItemViewType(int position) {
                // Gives position 0 its own view type so onWrapCreateViewHolder can recognise its
                // first creation.
                return (position == 0) ? AREA_TYPE : CAT_TYPE;
            }
        };
        mAdapterCatLevelFirst.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single selection is kept by hand: the previous row view is unselected and the
                // clicked one is selected.
                if (mPreCatLevelFirstItem != null) {
                    mPreCatLevelFirstItem.setSelected(false);
                }
                v.setSelected(true);
                mPreCatLevelFirstItem = v;
                int firstPosition = mRvCatLevelFirst.getChildPosition(v);
                mCatLevelFirstPosition = firstPosition;
                Category category = mAdapterCatLevelFirst.getDataList().get(firstPosition);
                // The presenter loads this category's children. The panel stays open until a
                // second-level row is picked.
                presenter.catFirstItemSelected(category);
            }
        });
        mRvCatLevelFirst.setAdapter(mAdapterCatLevelFirst);

        mRvCatLevelSecond = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelSecond);
        mRvCatLevelSecond.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterCatLevelSecond = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatSecondList()) {
            @Override
            public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                final View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_select, parent, false);
                view.setSelected(true);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Category category = getDataList().get(position);
                holder.tvName.setText(category.getName());
            }
        };
        mAdapterCatLevelSecond.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flSearchOpts.setVisibility(View.GONE);
                optType = DEFAULT_TYPE;
                onDismiss();
                // The parent comes from the remembered first-level position, not from the view
                // currently marked selected.
                int firstPosition = mCatLevelFirstPosition;
                Category category = mAdapterCatLevelFirst.getDataList().get(firstPosition);
                long parentId = category.getCategoryId(); // parentId，为null或0 时不添加该条件

                int categoryPosition = mRvCatLevelSecond.getChildPosition(v);
                Category categorySecond = mAdapterCatLevelSecond.getDataList().get(categoryPosition);
                long categoryId = categorySecond.getCategoryId();

                // Names longer than three characters are cut to three plus "...". A five-character
                // name shows its first three characters and the ellipsis.
                if(categorySecond.getName().length() > 3)
                    tvCat.setText(categorySecond.getName().substring(0,3)+"...");
                else
                    tvCat.setText(categorySecond.getName());
                tvCat.setTextColor(0xff575757);

                // Ids at or below zero are sent as empty strings. Parent 5 with child 0, for
                // example, sends first "5" and second "".
                presenter.getSearchParam().setFirstCategoryId(parentId <= 0 ? "" : parentId + "");
                presenter.getSearchParam().setSecondCategoryId(categoryId <= 0 ? "" : categoryId + "");
                research();
                linearLayoutManager.scrollToPosition(0);
            }
        });
        mRvCatLevelSecond.setAdapter(mAdapterCatLevelSecond);
    }

    /**
     * 初始化 Area 选择器
     */
    private void setUpSearchAreaWindow() {

        // Built like the category panel: districts on the left and their sub-areas on the right,
        // loaded through presenter.areaFirstItemSelected.
        areaPopupView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.view_two_level_select, null);

        mRvAreaLevelFirst = (RecyclerView) ButterKnife.findById(areaPopupView, R.id.rvLevelFirst);
        mRvAreaLevelFirst.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterAreaLevelFirst = new BaseAdapter<SelectViewHolder, List<Area>>(presenter.getAreaFirstList()) {
            @Override
            public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_select, parent, false);
                // Auto-selects the position-0 district once, on its first view creation, so the
                // sub-area list loads before any click.
                if (viewType == AREA_TYPE && mPreAreaLevelFirstItem == null) {
                    view.setSelected(true);
                    mPreAreaLevelFirstItem = view;
                    // auto select first level item, then search for second level list
                    Area area = mAdapterAreaLevelFirst.getDataList().get(0);
                    presenter.areaFirstItemSelected(area);
                }
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Area area = getDataList().get(position);
                holder.tvName.setText(area.getName());
            }

            @Override
            public int getItemViewType(int position) {
                return (position == 0) ? AREA_TYPE : CAT_TYPE;
            }
        };
        mAdapterAreaLevelFirst.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPreAreaLevelFirstItem != null) {
                    mPreAreaLevelFirstItem.setSelected(false);
                }
                v.setSelected(true);
                mPreAreaLevelFirstItem = v;
                int firstPosition = mRvAreaLevelFirst.getChildPosition(v);
                mAreaLevelFirstPosition = firstPosition;
                Area area = mAdapterAreaLevelFirst.getDataList().get(firstPosition);

                presenter.areaFirstItemSelected(area);
            }
        });
        mRvAreaLevelFirst.setAdapter(mAdapterAreaLevelFirst);

        mRvAreaLevelSecond = (RecyclerView) ButterKnife.findById(areaPopupView, R.id.rvLevelSecond);
        mRvAreaLevelSecond.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapterAreaLevelSecond = new BaseAdapter<SelectViewHolder, List<Area>>(presenter.getAreaSecondList()) {
            @Override
            public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_store_select, parent, false);
                view.setSelected(true);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Area area = getDataList().get(position);
                holder.tvName.setText(area.getName());
            }
        };
        mAdapterAreaLevelSecond.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flSearchOpts.setVisibility(View.GONE);
                optType = DEFAULT_TYPE;
                onDismiss();
                int firstPosition = mAreaLevelFirstPosition;
                // The district comes from the remembered first-level position.
                Area area = mAdapterAreaLevelFirst.getDataList().get(firstPosition);
                long parentId = area.getAreaId(); // parentId，为null时不添加该条件

                int areaPosition = mRvAreaLevelSecond.getChildPosition(v);
                Area areaSecond = mAdapterAreaLevelSecond.getDataList().get(areaPosition);
                long areaId = areaSecond.getAreaId(); // 为null 时不添加该条件

                if(areaSecond.getName().length() > 3)
                    tvArea.setText(areaSecond.getName().substring(0,3)+"...");
                else
                    tvArea.setText(areaSecond.getName());
                tvArea.setTextColor(0xff575757);

                // The sub-area id picks one of three cases. 0 clears both neighbourhood and
                // distance. A positive id sets the neighbourhood and clears distance. A negative
                // id clears the neighbourhood and sends the row's full name as the distance. For
                // example, id 42 gives neighbourhood "42" and an empty distance.
                presenter.getSearchParam().setDistrictId(parentId <= 0 ? "" : parentId + "");
                if(areaId == 0) {
                    presenter.getSearchParam().setNeighbourhoodId("");
                    presenter.getSearchParam().setDistance("");
                }else if (areaId > 0) {
                    presenter.getSearchParam().setNeighbourhoodId(areaId + "");
                    presenter.getSearchParam().setDistance("");
                }else{
                    presenter.getSearchParam().setNeighbourhoodId("");
                    presenter.getSearchParam().setDistance(areaSecond.getFullName());
                }

                research();
                linearLayoutManager.scrollToPosition(0);
            }
        });
        mRvAreaLevelSecond.setAdapter(mAdapterAreaLevelSecond);

    }

    /**
     * Empties the adapter's list and redraws before the presenter searches again, so old results
     * don't stay on screen. The presenter uses the search parameters the caller has just set.
     */
    private void research() {
        this.adapter.getDataList().clear();
        this.adapter.notifyDataSetChanged();
        this.presenter.research();
    }

    @OnClick(R.id.llSearchArea)
    public void searchAreaClick() {
        // A second click while the area panel is open closes it and returns the bar to normal.
        if (optType == AREA_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            tvArea.setTextColor(0xff575757);
            mAreaSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            tvArea.setTextColor(0xff33ccc2);
            tvCat.setTextColor(0xff575757);
            tvAge.setTextColor(0xff575757);
            tvSort.setTextColor(0xff575757);
            // close others
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(areaPopupView);
            optType = AREA_TYPE;
            // onDismiss resets every label and arrow, so the active label colour and arrow are
            // applied again after it.
            onDismiss();
            tvArea.setTextColor(0xff33ccc2);
            mAreaSearchArrow.setSelected(true);
            // The presenter fetches area data and replies through notifyAreaFirstList or
            // notifyAreaSecondList.
            presenter.areaSearchClick();
        }
    }

    /**
     * Called by the presenter when first-level areas are ready. It appends the presenter's list to
     * the adapter's list and redraws.
     */
    @Override
    public void notifyAreaFirstList() {
        mRvAreaLevelFirst.requestLayout();
        areaPopupView.requestLayout();
        mAdapterAreaLevelFirst.getDataList().addAll(presenter.getAreaFirstList());
        mAdapterAreaLevelFirst.notifyDataSetChanged();
    }

    /**
     * Called after a district is chosen. The list is cleared first so sub-areas of the previous
     * district disappear; then it is refilled and shown.
     */
    @Override
    public void notifyAreaSecondList() {
        mRvAreaLevelFirst.requestLayout();
        areaPopupView.requestLayout();
        mRvAreaLevelSecond.setVisibility(View.VISIBLE);
        mAdapterAreaLevelSecond.getDataList().clear();
        mAdapterAreaLevelSecond.getDataList().addAll(presenter.getAreaSecondList());
        mAdapterAreaLevelSecond.notifyDataSetChanged();
    }

    @OnClick(R.id.llSearchCategory)
    public void searchCategoryClick() {
        // Toggles the category panel the same way searchAreaClick toggles the area panel.
        if (optType == CAT_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            tvCat.setTextColor(0xff575757);
            mCatSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            tvCat.setTextColor(0xff33ccc2);
            tvAge.setTextColor(0xff575757);
            tvArea.setTextColor(0xff575757);
            tvSort.setTextColor(0xff575757);
            // close others
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(catPopupView);
            optType = CAT_TYPE;
            onDismiss();
            tvCat.setTextColor(0xff33ccc2);
            mCatSearchArrow.setSelected(true);
            presenter.catSearchClick();
        }
    }

    /**
     * Called by the presenter with top categories; appends them to the adapter's list and redraws.
     */
    @Override
    public void notifyCatFirstList() {
        mRvAreaLevelFirst.requestLayout();
        catPopupView.requestLayout();
        mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList());
        mAdapterCatLevelFirst.notifyDataSetChanged();
    }

    /**
     * Replaces the child category list with the presenter's current one and makes it visible.
     */
    @Override
    public void notifyCatSecondList() {
        mRvAreaLevelFirst.requestLayout();
        catPopupView.requestLayout();
        mRvCatLevelSecond.setVisibility(View.VISIBLE);
        mAdapterCatLevelSecond.getDataList().clear();
        mAdapterCatLevelSecond.getDataList().addAll(presenter.getCatSecondList());
        mAdapterCatLevelSecond.notifyDataSetChanged();
    }

    @OnClick(R.id.llSearchAge)
    public void searchAgeClick() {
        // Toggles the age panel the same way searchAreaClick toggles the area panel.
        if (optType == AGE_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            tvAge.setTextColor(0xff575757);
            mAgeSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            tvAge.setTextColor(0xff33ccc2);
            tvCat.setTextColor(0xff575757);
            tvArea.setTextColor(0xff575757);
            tvSort.setTextColor(0xff575757);
            // close others
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(agePopupView);
            optType = AGE_TYPE;
            onDismiss();
            tvAge.setTextColor(0xff33ccc2);
            mAgeSearchArrow.setSelected(true);
            presenter.ageSearchClick();
        }
    }

    /**
     * Appends the presenter's age groups to the adapter's list and redraws.
     */
    @Override
    public void notifyAgeGroupList() {
        mRvAge.requestLayout();
        agePopupView.requestLayout();
        mAdapterAge.getDataList().addAll(presenter.getAgeGroupList());
        mAdapterAge.notifyDataSetChanged();
    }

    @OnClick(R.id.llSearchSort)
    public void searchSortClick() {
        // Toggles the sort panel the same way searchAreaClick toggles the area panel.
        if (optType == SORT_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            tvSort.setTextColor(0xff575757);
            mSortSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            tvSort.setTextColor(0xff33ccc2);
            tvCat.setTextColor(0xff575757);
            tvAge.setTextColor(0xff575757);
            tvArea.setTextColor(0xff575757);
            // close others
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(sortPopupView);
            optType = SORT_TYPE;
            onDismiss();
            tvSort.setTextColor(0xff33ccc2);
            mSortSearchArrow.setSelected(true);
            presenter.sortSearchClick();
        }
    }

    @OnClick(R.id.tv_store_title_r)
    public void souSuoClick(){
        // Opens the separate store search screen; this list is left as it is.
        NavUtils.toActivity(getActivity(), StoreSearchActivity.class);
    }

    /**
     * Appends the presenter's sort options to the adapter's list and redraws.
     */
    @Override
    public void notifySortList() {
        mRvSort.requestLayout();
        sortPopupView.requestLayout();
        mAdapterSort.getDataList().addAll(presenter.getSortList());
        mAdapterSort.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchTicketStoreListPresenter createPresenter() {
        SearchTicketStoreListPresenter storeListPresenterImpl = new SearchTicketStoreListPresenterImpl(getActivity());
        storeListPresenterImpl.getSearchParam().setCityId(cityId);
        storeListPresenterImpl.getSearchParam().setLatitude(latitude);
        storeListPresenterImpl.getSearchParam().setLongitude(longitude);
        storeListPresenterImpl.getSearchParam().setDistance(km == 0 ? "" : km + "");
        User user = SPUtil.getUser(getActivity());
        List<Child> childList = user.getChilds();
        if (childList != null && childList.size() > 0 && childList.get(0).getChildAge() != null) {
            if (Integer.parseInt(childList.get(0).getChildAge()) >= 6) {
                tvAge.setText("6岁以上");
                storeListPresenterImpl.getSearchParam().setAgeGroup("12");
            } else {
                tvAge.setText(childList.get(0).getChildAge() + "-" + (Integer.parseInt(childList.get(0).getChildAge())+1)+ "岁");
                storeListPresenterImpl.getSearchParam().setAgeGroup((Integer.parseInt(childList.get(0).getChildAge())+6)+"");
            }

        }
        return storeListPresenterImpl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_store_list;
    }

    @Override
    protected void onItemClick(View v) {
        // Builds a Store from the search result fields for the detail screen. Id, latitude and
        // longitude are parsed strictly and throw on malformed text; a null or empty latitude or
        // longitude is skipped. Only the appointment count tolerates other bad input.
        StoreSearchResponse.Result.Item.Field item = adapter.getDataList().get(recyclerView.getChildPosition(v)).getFields();
        Store store = new Store();
        // Id, latitude and longitude use strict parsing. The appointment count is left unset if
        // parsing fails.
        store.setId(Integer.parseInt(item.getId()));
        store.setCoverUrl(item.getCover_url());
        store.setStoreName(item.getStore_name());
        try {
            store.setAppointCount(Integer.parseInt(item.getAppoint_count()));
        }catch (Exception e){

        }
        store.setAgeGroupNames(item.getAgegroups());
        if (TextUtils.isEmpty(item.getCatnames())){
            store.setCatnames("");
        }else{
            // A tab between names becomes a comma. The split below then turns "A,B" into two
            // Category objects that carry only a name.
            store.setCatnames(item.getCatnames().replace("\t",","));
        }
        if(!TextUtils.isEmpty(item.getLatitude()))
            store.setLatitude(Double.parseDouble(item.getLatitude()));
        if(!TextUtils.isEmpty(item.getLongitude()))
            store.setLongitude(Double.parseDouble(item.getLongitude()));
        store.setAddress(item.getAddress());
        store.setStoreName(item.getStore_name());

        List<Category> categorys = new ArrayList<>();
        if(!TextUtils.isEmpty(store.getCatnames())){
            String[] catNames = store.getCatnames().split(",");
            if(catNames.length > 0){
                for(String catName : catNames){
                    Category category = new Category();
                    category.setName(catName);
                    categorys.add(category);
                }
            }
        }
        store.setDistrictName(item.getDistrict_name());
        store.setCategorys(categorys);

        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
        // The detail screen receives the Store as an extra under the key "store".
        intent.putExtra("store", store);
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        // currentPage comes from the base load-more fragment and goes to the presenter unchanged.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected StoreSearchAdapter createLoadMoreAdapter() {
        // Starts empty; setData fills it when results arrive.
        return new StoreSearchAdapter(new ArrayList<>());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through, so the presenter can tell a swipe refresh from a first
        // load.
        presenter.searchStores(pullToRefresh);
    }

    @Override
    public void setData(List<StoreSearchResponse.Result.Item> data) {
        super.setData(data);
        // Replaces the adapter's list with the new results rather than appending them.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
        // Puts all four arrows and labels back to their closed look. It neither hides the panel
        // nor changes optType, so callers do both themselves.
        mAreaSearchArrow.setSelected(false);
        mCatSearchArrow.setSelected(false);
        mAgeSearchArrow.setSelected(false);
        mSortSearchArrow.setSelected(false);

            tvSort.setTextColor(0xff575757);
            tvCat.setTextColor(0xff575757);
            tvAge.setTextColor(0xff575757);
            tvArea.setTextColor(0xff575757);

    }

    @Override
    public boolean onPressedBack() {
        boolean isPressedBack = false;
        if (optType >= 0) { // opt types are opened
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            onDismiss();
            isPressedBack = true;
        }
        return isPressedBack;
    }
}
