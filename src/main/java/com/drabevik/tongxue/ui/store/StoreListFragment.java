/*
 * Shows a pull-to-refresh, paged list of stores under a filter bar with four drop-down panels:
 * area, category, age group and sort order. Each panel is inflated once in onViewCreated from the
 * presenter's option lists and is swapped into one shared container when its header is clicked.
 * optType records which panel is open, and header toggles, shadow touches, final picks and back
 * presses all close it by resetting optType, the container and the arrows. A final pick writes
 * into presenter.getSearchParam(), empties the store list and asks the presenter to search again.
 * The presenter reports loaded options through the notify callbacks and results through setData.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.drabevik.tongxue.presenter.store.StoreListPresenter;
import com.drabevik.tongxue.presenter.store.StoreListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.SelectViewHolder;
import com.drabevik.tongxue.ui.adapter.StoreListAdapter;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.StoreListView;
import com.tubb.common.NavUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreListFragment extends
        MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Store>, StoreListView, StoreListPresenter, StoreListAdapter, StoreListAdapter.MyViewHodler>
        implements StoreListView, SwipeRefreshLayout.OnRefreshListener, PopupWindow.OnDismissListener, OnPressedBackListener {

    /**
     * Panel codes held in optType. All panel codes are non-negative and DEFAULT_TYPE is negative,
     * which is what onPressedBack tests with optType >= 0.
     */
    private static final int AREA_TYPE = 0;
    private static final int CAT_TYPE = 1;
    private static final int AGE_TYPE = 2;
    private static final int SORT_TYPE = 3;
    private static final int DEFAULT_TYPE = -1;

    /**
     * Tracks the panel now shown. Every close path resets it to DEFAULT_TYPE, so the next click on
     * any header opens that header's panel instead of toggling it.
     */
    private int optType = DEFAULT_TYPE;

    private BaseAdapter<SelectViewHolder, List<Area>> mAdapterAreaLevelFirst;
    private BaseAdapter<SelectViewHolder, List<Area>> mAdapterAreaLevelSecond;

    private BaseAdapter<SelectViewHolder, List<Category>> mAdapterCatLevelFirst;
    private BaseAdapter<SelectViewHolder, List<Category>> mAdapterCatLevelSecond;
    private BaseAdapter<SelectViewHolder, List<AgeGroup>> mAdapterAge;
    private BaseAdapter<SelectViewHolder, List<Sort>> mAdapterSort;

    /**
     * These are injected in onCreate. title chooses the nav title and limits the category choices
     * in notifyCatFirstList, and the other arguments seed the search parameters in
     * createPresenter.
     */
    @Arg
    String title;
    @Arg
    String catIds;
    @Arg
    long cityId;
    @Arg
    double longitude, latitude;
    @Arg
    int km;//km=0表示全城

    @Bind(R.id.tvArea)
    TextView tvArea;
    @Bind(R.id.tvCat)
    TextView tvCat;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.tvSort)
    TextView tvSort;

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
    View flSearchOpts;
    @Bind(R.id.flSearchOptContainer)
    FrameLayout flSearchOptContainer;

    /**
     * Panels are inflated with a null parent and kept for the fragment's life, so switching panels
     * only moves an existing view into flSearchOptContainer.
     */
    private ViewGroup areaPopupView;
    private RecyclerView mRvAreaLevelFirst;
    private RecyclerView mRvAreaLevelSecond;
    /**
     * Holds the last clicked first-level row and its Area. The row is unselected on the next
     * first-level click, and the Area supplies the district id when a second-level row is picked.
     */
    private View mPreAreaLevelFirstItem;
    private Area mPreAreaLevelFirstArea;

    private ViewGroup catPopupView;
    private RecyclerView mRvCatLevelFirst;
    private RecyclerView mRvCatLevelSecond;
    private View mPreCatLevelFirstItem;
    private Category mPreCatLevelFirstCategory;

    private ViewGroup agePopupView;
    private RecyclerView mRvAge;
    private List<AgeGroup> ageList;

    private ViewGroup sortPopupView;
    private RecyclerView mRvSort;

    private int mSelectWindowHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated and createPresenter, which read title, cityId,
        // catIds, the coordinates and km.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle(TextUtils.isEmpty(title) ? "机构列表" : title);
        // contentView is the SwipeRefreshLayout type argument, so pull gestures reach this
        // fragment's onRefresh.
        contentView.setOnRefreshListener(this);
        // The panel area takes 70% of the device height. For example, a height of 1920 gives (int)
        // 1344.0, which is 1344 pixels.
        mSelectWindowHeight = (int) (UIUtils.getDevHeight(getActivity()) * 0.7);
        flSearchOptContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mSelectWindowHeight));
        // Each setUp method builds its adapter from a presenter list, so these calls need the
        // presenter to exist already.
        setUpSearchAreaWindow();
        setUpSearchCatWindow();
        setUpSearchAgeWindow();
        setUpSearchSortWindow();

        //点击遮罩层，关闭整个条件区域
        vShadow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the shadow, including the first down event, closes the whole filter
                // area. Returning false leaves the event unconsumed.
                flSearchOpts.setVisibility(View.GONE);
                optType = DEFAULT_TYPE;
                onDismiss();
                return false;
            }
        });

    }

    /**
     * Builds the one-level sort panel. A row's highlight comes from matching its name against
     * tvSort's text, so the header label doubles as the stored selection.
     */
    private void setUpSearchSortWindow() {
        sortPopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
        mRvSort = (RecyclerView) ButterKnife.findById(sortPopupView, R.id.rvLevelFirst);
        mRvSort.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterSort = new BaseAdapter<SelectViewHolder, List<Sort>>(presenter.getSortList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Sort sort = getDataList().get(position);
                holder.tvName.setText(sort.getName());
                // The row whose name equals the header text gets the plain bg colour and every
                // other row gets the selector. With an empty header, no row is highlighted.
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
                // getChildAdapterPosition turns the clicked row view into an index into the
                // adapter's list.
                Sort sort = mAdapterSort.getDataList().get(mRvSort.getChildAdapterPosition(v));
                tvSort.setText(sort.getName());
                presenter.getSearchParam().setSortId(sort.getSortId());
                // Rebinding all rows moves the highlight to the name just written into tvSort.
                mAdapterSort.notifyDataSetChanged();
                research();

            }
        });
        mRvSort.setAdapter(mAdapterSort);
    }

    /**
     * Same structure as the sort panel, driven by age groups, with tvAge's text marking the chosen
     * row.
     */
    private void setUpSearchAgeWindow() {
        agePopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
        mRvAge = (RecyclerView) ButterKnife.findById(agePopupView, R.id.rvLevelFirst);
        mRvAge.setLayoutManager(new LinearLayoutManager(getActivity()));
        ageList = presenter.getAgeGroupList();
        mAdapterAge = new BaseAdapter<SelectViewHolder, List<AgeGroup>>(ageList) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                AgeGroup ageGroup = getDataList().get(position);
                holder.tvName.setText(ageGroup.getName());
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
                AgeGroup ageGroup = mAdapterAge.getDataList().get(mRvAge.getChildAdapterPosition(v));
                tvAge.setText(ageGroup.getName());
                // An id of zero or less clears the age filter. For example, id 0 gives "" and id 3
                // gives "3".
                presenter.getSearchParam().setAgeGroup(ageGroup.getId() <= 0 ? "" : ageGroup.getId() + "");
                Log.e("gtt22",ageGroup.getId() + "");
                mAdapterAge.notifyDataSetChanged();
                research();
            }
        });
        mRvAge.setAdapter(mAdapterAge);
    }

    /**
     * Builds the two-level category panel. A first-level click asks the presenter for
     * sub-categories, which come back through notifyCatSecondList. A second-level click applies
     * both levels and closes the panel.
     */
    private void setUpSearchCatWindow() {
        catPopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_two_level_select, null);

        //第一级列表
        mRvCatLevelFirst = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
        mRvCatLevelFirst.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterCatLevelFirst = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatFirstList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Category category = getDataList().get(position);
                // Binding sets only the text. The first-level highlight comes solely from
                // setSelected on the clicked row.
                holder.tvName.setText(category.getName());
            }
        };
        mAdapterCatLevelFirst.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked first-level row view is kept for its highlight, and its category for
                // the second-level click.
                if (mPreCatLevelFirstItem != null) {
                    mPreCatLevelFirstItem.setSelected(false);
                }
                v.setSelected(true);
                mPreCatLevelFirstItem = v;
                int position = mRvCatLevelFirst.getChildAdapterPosition(v);
                Category category = mAdapterCatLevelFirst.getDataList().get(position);
                mPreCatLevelFirstCategory = category;
                // The presenter loads the sub-categories for this category. The second list is
                // refilled later in notifyCatSecondList.
                presenter.catFirstItemSelected(category);
            }
        });
        mRvCatLevelFirst.setAdapter(mAdapterCatLevelFirst);

        //第二级列表
        mRvCatLevelSecond = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelSecond);
        mRvCatLevelSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterCatLevelSecond = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatSecondList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
                // Second-level rows are created already selected, so each one draws in its
                // selected state whichever was picked.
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
                // Precondition: a first-level row has been clicked, since its stored category is
                // the first-level category.
                Category categoryFirst = mPreCatLevelFirstCategory;
                long firstCategoryId = categoryFirst.getCategoryId();
                int positionSecond = mRvCatLevelSecond.getChildAdapterPosition(v);
                Category categorySecond = mAdapterCatLevelSecond.getDataList().get(positionSecond);
                long secondCategoryId = categorySecond.getCategoryId();
                tvCat.setText(categorySecond.getName());
                // An id of zero or less means no filter at that level and is sent as an empty
                // string. For example, first id 5 and second id 0 give "5" and "".
                presenter.getSearchParam().setFirstCategoryId(firstCategoryId <= 0 ? "" : "" + firstCategoryId);
                presenter.getSearchParam().setSecondCategoryId(secondCategoryId <= 0 ? "" : "" + secondCategoryId);
                research();
            }
        });
        mRvCatLevelSecond.setAdapter(mAdapterCatLevelSecond);

    }

    /**
     * Builds the two-level area panel on the same pattern as categories. The first level gives the
     * district, and the second gives a neighbourhood or a distance option.
     */
    private void setUpSearchAreaWindow() {
        areaPopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_two_level_select, null);

        //第一级地区列表
        mRvAreaLevelFirst = (RecyclerView) ButterKnife.findById(areaPopupView, R.id.rvLevelFirst);
        mRvAreaLevelFirst.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterAreaLevelFirst = new BaseAdapter<SelectViewHolder, List<Area>>(presenter.getAreaFirstList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Area area = getDataList().get(position);
                holder.tvName.setText(area.getName());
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
                int position = mRvAreaLevelFirst.getChildAdapterPosition(v);
                Area area = mAdapterAreaLevelFirst.getDataList().get(position);
                mPreAreaLevelFirstArea = area;
                presenter.areaFirstItemSelected(area);
            }
        });
        mRvAreaLevelFirst.setAdapter(mAdapterAreaLevelFirst);

        //第二级地区列表
        mRvAreaLevelSecond = (RecyclerView) ButterKnife.findById(areaPopupView, R.id.rvLevelSecond);
        mRvAreaLevelSecond.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterAreaLevelSecond = new BaseAdapter<SelectViewHolder, List<Area>>(presenter.getAreaSecondList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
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
                // Precondition: a first-level row has been clicked, since its stored area gives
                // the district.
                Area areaFirst = mPreAreaLevelFirstArea;
                long districtId = areaFirst.getAreaId();

                int positionSecond = mRvAreaLevelSecond.getChildAdapterPosition(v);
                Area areaSecond = mAdapterAreaLevelSecond.getDataList().get(positionSecond);
                long neighbourhoodId = areaSecond.getAreaId();
                tvArea.setText(areaSecond.getName());
                // The district id follows the same rule as the category ids: an id of zero or less
                // becomes "".
                presenter.getSearchParam().setDistrictId(districtId <= 0 ? "" : "" + districtId);

                // The second-level id chooses one of three modes. Each branch writes both
                // neighbourhood and distance, so no earlier choice is left behind. For example, id
                // 7 sets neighbourhood "7" and clears distance.
                if (neighbourhoodId == 0) {
                    presenter.getSearchParam().setNeighbourhoodId("");
                    presenter.getSearchParam().setDistance("");
                } else if (neighbourhoodId > 0) {
                    presenter.getSearchParam().setNeighbourhoodId(neighbourhoodId + "");
                    presenter.getSearchParam().setDistance("");
                } else {
                    // negative ids stand for distance options
                    presenter.getSearchParam().setNeighbourhoodId("");
                    presenter.getSearchParam().setDistance(areaSecond.getFullName());
                }
                research();
            }
        });
        mRvAreaLevelSecond.setAdapter(mAdapterAreaLevelSecond);
    }

    /**
     * Clears the shown stores at once so old results don't sit under the new filter while the
     * presenter searches again.
     */
    private void research() {
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        presenter.research();
    }

    @OnClick(R.id.llSearchArea)
    public void searchAreaClick() {
        // Clicking the open panel's own header closes it. Otherwise this panel opens and replaces
        // whichever panel was showing.
        if (optType == AREA_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            mAreaSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            // The container holds one panel at a time. Removing the previous panel also detaches
            // it, so it can be added again later without already having a parent.
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(areaPopupView);
            optType = AREA_TYPE;
            // onDismiss clears all four arrows before this header's arrow is set, so only the open
            // panel's arrow stays selected.
            onDismiss();
            mAreaSearchArrow.setSelected(true);

            // The presenter may then load the area options, which arrive through
            // notifyAreaFirstList.
            presenter.areaSearchClick();
        }
    }

    @Override
    public void notifyAreaFirstList() {
        // Appends the presenter's first-level areas to the adapter's list without clearing it
        // first.
        mAdapterAreaLevelFirst.getDataList().addAll(presenter.getAreaFirstList());
        mAdapterAreaLevelFirst.notifyDataSetChanged();
    }

    @Override
    public void notifyAreaSecondList() {
        // The second-level list becomes visible after the first-level pick. clear followed by
        // addAll replaces the previous sub-list.
        mRvAreaLevelSecond.setVisibility(View.VISIBLE);
        mAdapterAreaLevelSecond.getDataList().clear();
        mAdapterAreaLevelSecond.getDataList().addAll(presenter.getAreaSecondList());
        mAdapterAreaLevelSecond.notifyDataSetChanged();
    }

    @OnClick(R.id.llSearchCategory)
    public void searchCategoryClick() {
        if (optType == CAT_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            mCatSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(catPopupView);
            optType = CAT_TYPE;
            onDismiss();
            mCatSearchArrow.setSelected(true);
            presenter.catSearchClick();
        }
    }

    @Override
    public void notifyCatFirstList() {
        List<Category> cateList = null;
        // A null title shows every first-level category. The three known titles show fixed slices
        // of the list, and any other non-null title adds nothing.
        if (title == null) {
            mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList());
        } else if (title.equals("早教托班")) {
            // With a non-empty list this adds entries 0 to 2, so it needs at least three entries.
            // With an empty list, nothing is added.
            mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList().size() > 0 ? presenter.getCatFirstList().subList(0, 3) : presenter.getCatFirstList());
        } else if (title.equals("少儿英语")) {
            if (presenter.getCatFirstList().size()>0){
                // This builds [entry 0, entry 3], so the list needs at least four entries or
                // subList throws IndexOutOfBoundsException.
                cateList = new ArrayList<Category>(presenter.getCatFirstList().subList(3, 4));
                cateList.add(0,presenter.getCatFirstList().get(0));
            }
            mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList().size() > 0 ? cateList : presenter.getCatFirstList());
        } else if (title.equals("兴趣培养")) {
            if (presenter.getCatFirstList().size()>0){
                // This builds entry 0 followed by entries 4 to 14, 12 rows in all. The list needs
                // at least 15 entries or subList throws IndexOutOfBoundsException.
                cateList = new ArrayList<Category>(presenter.getCatFirstList().subList(4, 15));
                cateList.add(0,presenter.getCatFirstList().get(0));
            }
            mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList().size() > 0 ? cateList : presenter.getCatFirstList());
        }
        mAdapterCatLevelFirst.notifyDataSetChanged();
    }

    @Override
    public void notifyCatSecondList() {
        mRvCatLevelSecond.setVisibility(View.VISIBLE);
        mAdapterCatLevelSecond.getDataList().clear();
        mAdapterCatLevelSecond.getDataList().addAll(presenter.getCatSecondList());
        mAdapterCatLevelSecond.notifyDataSetChanged();
    }

    @OnClick(R.id.llSearchAge)
    public void searchAgeClick() {
        if (optType == AGE_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            mAgeSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(agePopupView);
            optType = AGE_TYPE;
            onDismiss();
            mAgeSearchArrow.setSelected(true);
            presenter.ageSearchClick();
        }
    }

    @Override
    public void notifyAgeGroupList() {
        // Appends without clearing, in the same way as notifyAreaFirstList.
        mAdapterAge.getDataList().addAll(presenter.getAgeGroupList());
        mAdapterAge.notifyDataSetChanged();
    }

    @OnClick(R.id.llSearchSort)
    public void searchSortClick() {
        if (optType == SORT_TYPE) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            mSortSearchArrow.setSelected(false);
        } else {
            flSearchOpts.setVisibility(View.VISIBLE);
            flSearchOptContainer.removeAllViews();
            flSearchOptContainer.addView(sortPopupView);
            optType = SORT_TYPE;
            onDismiss();
            mSortSearchArrow.setSelected(true);
            presenter.sortSearchClick();
        }
    }

    @Override
    public void notifySortList() {
        mAdapterSort.getDataList().addAll(presenter.getSortList());
        mAdapterSort.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StoreListPresenter createPresenter() {
        StoreListPresenter presenter = new StoreListPresenterImpl(getActivity());
        // Seeds the search parameters from the fragment arguments before any load. km 0 gives an
        // empty distance and km 3 gives "3".
        presenter.getSearchParam().setCityId(cityId);
        presenter.getSearchParam().setCatIds(catIds);
        presenter.getSearchParam().setLatitude(latitude);
        presenter.getSearchParam().setLongitude(longitude);
        presenter.getSearchParam().setDistance(km == 0 ? "" : km + "");

        // Presets the age filter from the first child's age string, parsed as an int, which throws
        // NumberFormatException if it is not numeric. An age of 6 or more gives the fixed label
        // and group "12". Otherwise the label is age to age+1 and the group is age+6, so "3" gives
        // "3-4" plus the label suffix and group "9".
        User user = SPUtil.getUser(getActivity());
        List<Child> list = user.getChilds();
        // A null or empty child list leaves the age filter and tvAge untouched.
        if (list != null && list.size() > 0) {
            Log.e("gtt","年龄："+(Integer.parseInt(list.get(0).getChildAge())+6));
            if (Integer.parseInt(list.get(0).getChildAge()) >= 6) {
                tvAge.setText("6岁以上");
                presenter.getSearchParam().setAgeGroup("12");
            } else {
                tvAge.setText(list.get(0).getChildAge() + "-" + (Integer.parseInt(list.get(0).getChildAge()) + 1) + "岁");
                presenter.getSearchParam().setAgeGroup((Integer.parseInt(list.get(0).getChildAge()) + 6) + "");
            }
        }
        return presenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_store_list;
    }


    @Override
    protected void onItemClick(View v) {
        // Maps the tapped row to its Store and passes it to StoreDetailActivity under the "store"
        // extra.
        int itemPosition = recyclerView.getChildAdapterPosition(v);
        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
        intent.putExtra("store", adapter.getDataList().get(itemPosition));
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    protected void onNextPage(int currentPage) {
        // The page number is passed straight to the presenter, which does the paging.
        presenter.onLoadMore(currentPage);
    }

    @Override
    protected StoreListAdapter createLoadMoreAdapter() {
        // The list starts empty, and setData swaps in the presenter's list when results arrive.
        return new StoreListAdapter(new ArrayList<Store>());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is passed through unchanged, so the presenter can tell a swipe refresh
        // apart from the first load.
        presenter.searchStores(pullToRefresh);
    }

    @Override
    public void setData(List<Store> data) {
        super.setData(data);
        // The adapter takes the delivered list itself, and notifyDataSetChanged redraws it after
        // the base class has shown the content.
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDismiss() {
        mAreaSearchArrow.setSelected(false);
        mCatSearchArrow.setSelected(false);
        mAgeSearchArrow.setSelected(false);
        mSortSearchArrow.setSelected(false);
    }

    @Override
    public boolean onPressedBack() {
        boolean isProcessed = false;
        // If a panel is open, it is closed and true is returned so the back press stops here. With
        // no panel open, false lets the host handle the back press.
        if (optType >= 0) {
            optType = DEFAULT_TYPE;
            flSearchOpts.setVisibility(View.GONE);
            onDismiss();
            isProcessed = true;
        } else if (optType < 0) {
            isProcessed = false;
        }
        return isProcessed;
    }

}
