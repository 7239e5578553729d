/*
 * Shows a paged list of events under a bar of four filters: area, category, age and sort. Each
 * filter panel is a RecyclerView inflated once in onViewCreated and swapped into
 * flSearchOptContainer when its tab is clicked, with optType recording which panel is open.
 * Picking a row writes the value into the presenter's search params, relabels the tab, closes the
 * panel and calls research, which empties the list and asks the presenter to search again.
 * Starting params come from the fragment arguments in createPresenter, and the presenter calls the
 * notify methods to fill the filter lists. A back press closes an open panel before the host
 * handles it.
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
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.EventCategory;
import com.drabevik.tongxue.model.entity.MyEvent;
import com.drabevik.tongxue.model.entity.Sort;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.EventSearchResponse;
import com.drabevik.tongxue.presenter.store.EventListPresenter;
import com.drabevik.tongxue.presenter.store.EventListPresenterImpl;
import com.drabevik.tongxue.ui.adapter.EventNewListAdapter;
import com.drabevik.tongxue.ui.adapter.SelectViewHolder;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.BaseViewHolder;
import com.drabevik.tongxue.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.EventListView;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class EventListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<EventSearchResponse.EventResult.Eventfields>,
		EventListView, EventListPresenter, EventNewListAdapter, EventNewListAdapter.MyViewHodler> implements EventListView,
		SwipeRefreshLayout.OnRefreshListener, PopupWindow.OnDismissListener, OnPressedBackListener {


	/**
	 * DEFAULT_TYPE (-1) means no panel is open; the other four are each at least 0, and
	 * onPressedBack relies on that sign to tell open from closed.
	 */
	private static final int DEFAULT_TYPE = -1;
	private static final int AREA_TYPE = 0;
	private static final int CAT_TYPE = 1;
	private static final int AGE_TYPE = 2;
	private static final int SORT_TYPE = 3;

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
	 * One adapter per filter panel, each seeded with the matching presenter list and later grown
	 * by the notify methods.
	 */
	private BaseAdapter<SelectViewHolder, List<AgeGroup>> mAdapterAge;
	private BaseAdapter<SelectViewHolder, List<Sort>> mAdapterSort;
	private BaseAdapter<SelectViewHolder, List<Area>> mAdapterAreaLevelFirst;
	private BaseAdapter<SelectViewHolder, List<EventCategory>> mAdapterCatLevelFirst;
	private RecyclerView mRvAreaLevelFirst;
	private RecyclerView mRvCatLevelFirst;
	private RecyclerView mRvAge;
	private RecyclerView mRvSort;
	private ViewGroup areaPopupView;
	private ViewGroup catPopupView;
	private ViewGroup agePopupView;
	private ViewGroup sortPopupView;
	/**
	 * Last tapped row in the area and category panels, kept so its selected state can be cleared
	 * when another row is tapped.
	 */
	private View mPreAreaLevelFirstItem;
	private View mPreCatLevelFirstItem;
	/**
	 * Panel height in pixels, set in onViewCreated to 70% of the device height.
	 */
	private int mSelectWindowHeight;
	/**
	 * Which panel is shown: one of the *_TYPE constants, changed by the tab clicks, row clicks,
	 * shadow touch and back press.
	 */
	private int optType = DEFAULT_TYPE;
	@Arg
	long cityId;
	@Arg
	double longitude;
	@Arg
	double latitude;
	@Arg
	String km;
	@Arg
	String ageGroup;
	@Arg
	long sortId;
	@Arg
	String firstCatId;
	@Arg
	String secondCatId;
	/**
	 * Longest tab label kept whole; longer names become the first showLenth - 1 characters plus
	 * "...".
	 */
	private int showLenth = 4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @Arg fields from the arguments bundle; createPresenter reads them, so they
		// must be set before it runs.
		FragmentArgs.inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// sortId 2 selects one of two fixed titles; any other value, including 0, selects the
		// other.
		if (sortId == 2) {
			setNavTitle("附近活动");
		} else {
			setNavTitle("热门活动");
		}
		setEmptyTitle("暂无符合要求的结果");
		contentView.setOnRefreshListener(this);
		// For a device height of 1920 px this gives (int) 1344.0 = 1344 px, applied to the
		// container with full width.
		mSelectWindowHeight = (int) (0.7 * UIUtils.getDevHeight(getActivity()));
		flSearchOptContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mSelectWindowHeight));
		setUpSearchAreaWindow();
		setUpSearchCatWindow();
		setUpSearchAgeWindow();
		setUpSearchSortWindow();
		// Touching the shaded area outside the panel closes it and resets the tabs. Returning
		// false leaves the touch unconsumed.
		vShadow.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				flSearchOpts.setVisibility(View.GONE);
				optType = DEFAULT_TYPE;
				onDismiss();
				return false;
			}
		});
		// The age tab starts from the first child's age when one is stored. An age of 6 or more
		// shows a fixed label; an age of "3" shows "3-4" followed by a suffix. parseInt throws on
		// an age that is not a plain integer.
		User user = SPUtil.getUser(getActivity());
		List<Child> childList = user.getChilds();
		if (childList != null && childList.size() > 0 && !TextUtils.isEmpty(childList.get(0).getChildAge())) {
			if (Integer.parseInt(childList.get(0).getChildAge()) >= 6) {
				tvAge.setText("6岁以上");
			} else {
				tvAge.setText(childList.get(0).getChildAge() + "-" + (Integer.parseInt(childList.get(0).getChildAge()) + 1) + "岁");
			}
		}
		// With sortId 2 the sort tab starts on a fixed label instead of its layout text.
		if (sortId == 2) {
			tvSort.setText("离我最近");
		}
	}

	private void setUpSearchSortWindow() {
		sortPopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
		mRvSort = ButterKnife.findById(sortPopupView, R.id.rvLevelFirst);
		mRvSort.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
		// The adapter starts with the presenter's current sort list; notifySortList appends to it
		// later.
		mAdapterSort = new BaseAdapter<SelectViewHolder, List<Sort>>(presenter.getSortList()) {
			@Override
			public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
				return new SelectViewHolder(view);
			}

			@Override
			public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
				Sort sort = getDataList().get(position);
				holder.tvName.setText(sort.getName());
				// A row is highlighted when its name equals the sort tab's text. The match is by
				// display name, so two sorts with the same name would both highlight.
				if (!TextUtils.isEmpty(tvSort.getText()) && tvSort.getText().toString().equals(sort.getName())) {
					holder.ll_bg.setBackgroundResource(R.color.bg);
				} else {
					holder.ll_bg.setBackgroundResource(R.drawable.store_select_first_level_selector);
				}
			}
		};
		mAdapterSort.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The panel closes and the tabs reset before the new choice is applied.
				flSearchOpts.setVisibility(View.GONE);
				optType = DEFAULT_TYPE;
				onDismiss();
				// getChildPosition turns the tapped row view into its index in the adapter's list.
				Sort sort = mAdapterSort.getDataList().get(mRvSort.getChildPosition(view));
				tvSort.setText(sort.getName());
				tvSort.setTextColor(0xFF575757);
				presenter.getSearchParam().setSortId(sort.getSortId());
				// Rebinding every row moves the highlight to the row that now matches the tab
				// text.
				mAdapterSort.notifyDataSetChanged();
				research();
			}
		});
		mRvSort.setAdapter(mAdapterSort);
	}

	private void setUpSearchAgeWindow() {
		agePopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
		mRvAge = ButterKnife.findById(agePopupView, R.id.rvLevelFirst);
		mRvAge.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
		mAdapterAge = new BaseAdapter<SelectViewHolder, List<AgeGroup>>(presenter.getAgeGroupList()) {
			@Override
			public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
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
			public void onClick(View view) {
				flSearchOpts.setVisibility(View.GONE);
				optType = DEFAULT_TYPE;
				onDismiss();
				AgeGroup ageGroup = mAdapterAge.getDataList().get(mRvAge.getChildPosition(view));
				tvAge.setText(ageGroup.getName());
				tvAge.setTextColor(0xFF575757);
				// An id of 0 or below is sent as an empty string; for example id 0 gives "" and id
				// 3 gives "3".
				presenter.getSearchParam().setAgeGroup(ageGroup.getId() <= 0 ? "" : ageGroup.getId() + "");
				mAdapterAge.notifyDataSetChanged();
				research();
			}
		});
		mRvAge.setAdapter(mAdapterAge);
	}

	private void setUpSearchCatWindow() {
		catPopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
		mRvCatLevelFirst = ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
		mRvCatLevelFirst.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
		mAdapterCatLevelFirst = new BaseAdapter<SelectViewHolder, List<EventCategory>>(presenter.getCatFirstList()) {
			@Override
			public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
				return new SelectViewHolder(view);
			}

			@Override
			public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
				// Category rows get no highlight when bound; the selected state is set only on the
				// tapped view.
				EventCategory category = getDataList().get(position);
				holder.tvName.setText(category.getName());
			}
		};
		mAdapterCatLevelFirst.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only one category row stays selected: the previous row is cleared before the
				// tapped one is marked.
				if (mPreCatLevelFirstItem != null) {
					mPreCatLevelFirstItem.setSelected(false);
				}
				view.setSelected(true);
				mPreCatLevelFirstItem = view;
				EventCategory category = mAdapterCatLevelFirst.getDataList().get(mRvCatLevelFirst.getChildPosition(view));
				long firstCategoryId = category.getEventcategoryId();
				// Choosing a first-level category also empties the second-level category id, so a
				// second category passed in the arguments no longer applies.
				presenter.getSearchParam().setFirstCategoryId(firstCategoryId <= 0 ? "" : firstCategoryId + "");
				presenter.getSearchParam().setSecondCategoryId("");
				// With showLenth 4, a six-character name shows its first three characters plus
				// "...", and a four-character name shows whole.
				if (category.getName().length() > showLenth) {
					tvCat.setText(category.getName().substring(0, showLenth - 1) + "...");
				} else {
					tvCat.setText(category.getName());
				}
				tvCat.setTextColor(0xFF575757);
				// Unlike the sort and age panels, the search starts before the panel is hidden,
				// but the end state is the same.
				optType = DEFAULT_TYPE;
				research();
				onDismiss();
				flSearchOpts.setVisibility(View.GONE);
			}
		});
		mRvCatLevelFirst.setAdapter(mAdapterCatLevelFirst);
	}

	private void setUpSearchAreaWindow() {
		areaPopupView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_one_level_select, null);
		mRvAreaLevelFirst = ButterKnife.findById(areaPopupView, R.id.rvLevelFirst);
		mRvAreaLevelFirst.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapterAreaLevelFirst = new BaseAdapter<SelectViewHolder, List<Area>>(presenter.getAreaFirstList()) {
			@Override
			public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_store_select, parent, false);
				return new SelectViewHolder(view);
			}

			@Override
			public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
				Area area = getDataList().get(position);
				// A row is marked selected when its name equals the area tab text; a truncated
				// label does not match a longer name.
				if (tvArea.getText().toString().equals(area.getName())) {
					holder.getItemView().setSelected(true);
				}
				holder.tvName.setText(area.getName());
			}
		};
		mAdapterAreaLevelFirst.setOnItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mPreAreaLevelFirstItem != null) {
					mPreAreaLevelFirstItem.setSelected(false);
				}
				view.setSelected(true);
				mPreAreaLevelFirstItem = view;
				// The id is read through mPreAreaLevelFirstItem, which was just set to the tapped
				// view, so it is the tapped row's area.
				long districtId = mAdapterAreaLevelFirst.getDataList().get(mRvAreaLevelFirst.getChildPosition(mPreAreaLevelFirstItem)).getAreaId();
				presenter.getSearchParam().setDistrictId(districtId <= 0 ? "" : districtId + "");
				// Picking a district clears the neighbourhood and the distance, so a distance
				// passed in the arguments stops applying after an area is chosen.
				presenter.getSearchParam().setNeighbourhoodId("");
				presenter.getSearchParam().setDistance("");
				if (mAdapterAreaLevelFirst.getDataList().get(mRvAreaLevelFirst.getChildPosition(mPreAreaLevelFirstItem)).getName().length() > showLenth) {
					tvArea.setText(mAdapterAreaLevelFirst.getDataList().get(mRvAreaLevelFirst.getChildPosition(mPreAreaLevelFirstItem)).getName().substring(0, showLenth - 1) + "...");
				} else {
					tvArea.setText(mAdapterAreaLevelFirst.getDataList().get(mRvAreaLevelFirst.getChildPosition(mPreAreaLevelFirstItem)).getName());
				}
				tvArea.setTextColor(0xFF575757);
				optType = DEFAULT_TYPE;
				research();
				onDismiss();
				flSearchOpts.setVisibility(View.GONE);
			}
		});
		mRvAreaLevelFirst.setAdapter(mAdapterAreaLevelFirst);
	}

	/**
	 * Old rows are cleared and the adapter notified before the new search, so its results do not
	 * add onto the previous list. The list is then scrolled back to the top.
	 */
	private void research() {
		adapter.getDataList().clear();
		adapter.notifyDataSetChanged();
		presenter.research();
		linearLayoutManager.scrollToPosition(0);
	}

	/**
	 * 点击搜索区域
	 */
	@OnClick(R.id.llSearchArea)
	public void searchAreaClick() {
		// Clicking the tab of the open panel closes it; clicking any other tab switches the
		// container to this panel.
		if (optType == AREA_TYPE) {
			optType = DEFAULT_TYPE;
			flSearchOpts.setVisibility(View.GONE);
			tvArea.setTextColor(0xFF575757);
			mAreaSearchArrow.setSelected(false);
		} else {
			flSearchOpts.setVisibility(View.VISIBLE);
			tvArea.setTextColor(0xFF33CCC2);
			tvCat.setTextColor(0xFF575757);
			tvAge.setTextColor(0xFF575757);
			tvSort.setTextColor(0xFF575757);
			// The container holds one panel at a time, so the previous panel is removed before the
			// area panel is added.
			flSearchOptContainer.removeAllViews();
			flSearchOptContainer.addView(areaPopupView);
			optType = AREA_TYPE;
			// onDismiss resets every arrow and tab color, so the area tab's highlight and arrow
			// are set again afterwards.
			onDismiss();
			tvArea.setTextColor(0xFF33CCC2);
			mAreaSearchArrow.setSelected(true);
			presenter.areaSearchClick();
		}

	}

	@Override
	public void notifyAreaFirstList() {
		// Appends the presenter's list rather than replacing, so the adapter keeps rows it already
		// holds.
		mAdapterAreaLevelFirst.getDataList().addAll(presenter.getAreaFirstList());
		mAdapterAreaLevelFirst.notifyDataSetChanged();
	}

	@Override
	public void notifyAreaSecondList() {
		// do nothing
	}

	/**
	 * 点击搜索类别
	 */
	@OnClick(R.id.llSearchCategory)
	public void searchCategoryClick() {
		// Same toggle as the area tab, for the category panel.
		if (optType == CAT_TYPE) {
			optType = DEFAULT_TYPE;
			flSearchOpts.setVisibility(View.GONE);
			tvCat.setTextColor(0xFF575757);
			mCatSearchArrow.setSelected(false);
		} else {
			flSearchOpts.setVisibility(View.VISIBLE);
			tvCat.setTextColor(0xFF33CCC2);
			tvAge.setTextColor(0xFF575757);
			tvArea.setTextColor(0xFF575757);
			tvSort.setTextColor(0xFF575757);
			flSearchOptContainer.removeAllViews();
			flSearchOptContainer.addView(catPopupView);
			optType = CAT_TYPE;
			onDismiss();
			tvCat.setTextColor(0xFF33CCC2);
			mCatSearchArrow.setSelected(true);
			presenter.catSearchClick();
		}
	}

	@Override
	public void notifyCatFirstList() {
		// Appends to the category rows already in the adapter, as the area list does.
		mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList());
		mAdapterCatLevelFirst.notifyDataSetChanged();
	}

	@Override
	public void notifyCatSecondList() {
		// do nothing
	}

	/**
	 * 点击搜索年龄
	 */
	@OnClick(R.id.llSearchAge)
	public void searchAgeClick() {
		// Same toggle as the area tab, for the age panel.
		if (optType == AGE_TYPE) {
			optType = DEFAULT_TYPE;
			flSearchOpts.setVisibility(View.GONE);
			tvAge.setTextColor(0xFF575757);
			mAgeSearchArrow.setSelected(false);
		} else {
			flSearchOpts.setVisibility(View.VISIBLE);
			tvAge.setTextColor(0xFF33CCC2);
			tvCat.setTextColor(0xFF575757);
			tvArea.setTextColor(0xFF575757);
			tvSort.setTextColor(0xFF575757);
			flSearchOptContainer.removeAllViews();
			flSearchOptContainer.addView(agePopupView);
			optType = AGE_TYPE;
			onDismiss();
			tvAge.setTextColor(0xFF33CCC2);
			mAgeSearchArrow.setSelected(true);
			presenter.ageSearchClick();
		}
	}

	//type=age
	@Override
	public void notifyAgeGroupList() {
		// Appends the presenter's age groups to the adapter's current list.
		mAdapterAge.getDataList().addAll(presenter.getAgeGroupList());
		mAdapterAge.notifyDataSetChanged();
	}

	/**
	 * 点击搜索排序
	 */
	@OnClick(R.id.llSearchSort)
	public void searchSortClick() {
		// Same toggle as the area tab, for the sort panel.
		if (optType == SORT_TYPE) {
			optType = DEFAULT_TYPE;
			flSearchOpts.setVisibility(View.GONE);
			tvSort.setTextColor(0xFF575757);
			mSortSearchArrow.setSelected(false);
		} else {
			flSearchOpts.setVisibility(View.VISIBLE);
			tvSort.setTextColor(0xFF33CCC2);
			tvCat.setTextColor(0xFF575757);
			tvAge.setTextColor(0xFF575757);
			tvArea.setTextColor(0xFF575757);
			flSearchOptContainer.removeAllViews();
			flSearchOptContainer.addView(sortPopupView);
			optType = SORT_TYPE;
			onDismiss();
			tvSort.setTextColor(0xFF33CCC2);
			mSortSearchArrow.setSelected(true);
			presenter.sortSearchClick();
		}
	}

	@Override
	public void notifySortList() {
		// Appends the presenter's sorts to the adapter's current list.
		mAdapterSort.getDataList().addAll(presenter.getSortList());
		mAdapterSort.notifyDataSetChanged();
	}

	@Override
	@NonNull
	public EventListPresenter createPresenter() {
		// Builds the starting search from the arguments: an empty km clears the distance, null
		// strings become "", and a sortId of 0 becomes 1. For example, sortId 0 with km null
		// searches with sort 1 and no distance.
		EventListPresenter presenter = new EventListPresenterImpl(getActivity());
		presenter.getSearchParam().setCityId(cityId);
		presenter.getSearchParam().setLatitude(latitude);
		presenter.getSearchParam().setLongitude(longitude);
		if (!TextUtils.isEmpty(km)) {
			presenter.getSearchParam().setDistance(km);
		} else {
			presenter.getSearchParam().setDistance("");
		}
		presenter.getSearchParam().setAgeGroup(ageGroup == null ? "" : ageGroup);
		LogUtils.e("gtt:sortId2", sortId + "");
		presenter.getSearchParam().setSortId(sortId == 0 ? 1 : sortId);
		presenter.getSearchParam().setFirstCategoryId(firstCatId == null ? "" : firstCatId);
		presenter.getSearchParam().setSecondCategoryId(secondCatId == null ? "" : secondCatId);
		return presenter;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_store_list;
	}

	@Override
	protected void onItemClick(View v) {
		// The tapped row's position indexes the adapter list. The event id is passed as a string
		// extra under "eventCat".
		EventSearchResponse.EventResult.Eventfields item = adapter.getDataList().get(recyclerView.getChildPosition(v));
		MyEvent event = item.getFields();
		Intent intent = new Intent(getActivity(), EventDetailActivity.class);
		intent.putExtra("eventCat", event.getId() + "");
		NavUtils.toActivity(getActivity(), intent);
	}

	@Override
	protected void onNextPage(int page) {
		// The page number from the base class is passed straight to the presenter.
		presenter.onLoadMore(page);
	}

	@Override
	protected EventNewListAdapter createLoadMoreAdapter() {
		// The list adapter starts with an empty list that setData replaces and research clears.
		return new EventNewListAdapter(new ArrayList<EventSearchResponse.EventResult.Eventfields>());
	}

	@Override
	public void loadData(boolean pullToRefresh) {
		// pullToRefresh comes from the base class and is passed through to the presenter's search.
		presenter.searchEvents(pullToRefresh);
	}

	@Override
	public void setData(List<EventSearchResponse.EventResult.Eventfields> data) {
		super.setData(data);
		// The adapter takes the given list in place of its current one, then redraws all rows.
		adapter.setDataList(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDismiss() {
		// Resets every arrow and tab color but does not hide the panel or change optType; callers
		// do that themselves.
		mAreaSearchArrow.setSelected(false);
		mCatSearchArrow.setSelected(false);
		mAgeSearchArrow.setSelected(false);
		mSortSearchArrow.setSelected(false);
		tvSort.setTextColor(0xFF575757);
		tvCat.setTextColor(0xFF575757);
		tvAge.setTextColor(0xFF575757);
		tvArea.setTextColor(0xFF575757);
	}

	@Override
	public boolean onPressedBack() {
		// Returns true after closing an open panel, so the back press stops here; with no panel
		// open it returns false and the host handles back.
		boolean handled = true;
		if (optType >= 0) {
			optType = DEFAULT_TYPE;
			flSearchOpts.setVisibility(View.GONE);
			onDismiss();
		} else if (optType < 0) {
			handled = false;
		}
		return handled;
	}

	/**
	 * 点击进入搜索页
	 */
	@OnClick(R.id.tv_store_title_r)
	public void souSuoClick() {
		// Opens the separate event search screen without passing any of the current filters.
		NavUtils.toActivity(getActivity(), EventSearchActivity.class);
	}

}
