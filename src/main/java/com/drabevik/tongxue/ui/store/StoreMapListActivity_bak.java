/*
 * Shows stores on an AMap map around the user's position and narrows them by category and age
 * group. On create it draws a marker at the saved position, starts a live location fix and builds
 * two dropdown popups. A fix, an address switch or a popup pick writes the presenter's search
 * parameters and calls fetchStoresOfMap, and the presenter answers through StoreListOfMapView
 * callbacks such as showData. Choosing a store marker stores it in mPreClickMarker, fills the
 * store panel and starts an async drive-route search whose summed duration lands in tvArriveTime.
 * The car and store buttons then act on that marker.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.amap.LocateUtil;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.AgeGroup;
import com.drabevik.tongxue.model.entity.Category;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.presenter.store.StoreListOfMapPresenter;
import com.drabevik.tongxue.presenter.store.StoreListOfMapPresenterImpl;
import com.drabevik.tongxue.ui.adapter.SelectViewHolder;
import com.drabevik.tongxue.ui.base.AddressSwitchActivity;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.MapNavActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.StoreListOfMapView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.DateUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.List;

/**
 * As the Mosby view it receives the presenter's callbacks, and as the dismiss listener it is told
 * when either dropdown closes.
 */
public class StoreMapListActivity_bak extends MvpActivity<StoreListOfMapView, StoreListOfMapPresenter>
        implements StoreListOfMapView,PopupWindow.OnDismissListener{
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvCat)
    TextView tvCat;
    @Bind(R.id.tvAge)
    TextView tvAge;
    @Bind(R.id.rlSearch)
    View rlSearch;
    @Bind(R.id.tvStoreCount)
    TextView tvStoreCount;
    @Bind(R.id.tvArriveTime)
    TextView tvArriveTime;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.rbStore)
    RatingBar rbStore;
    @Bind(R.id.tvCourseCount)
    TextView tvCourseCount;
    @Bind(R.id.tvCommentCount)
    TextView tvCommentCount;
    @Bind(R.id.lvCourse)
    ListView lvCourse;
    @Bind(R.id.slidingLayer)
    SlidingLayer slidingLayer;
    /**
     * Adapters for the two category levels and the age list. Each is seeded with the presenter's
     * matching list when its popup is built.
     */
    private BaseAdapter<SelectViewHolder,List<Category>> mAdapterCatLevelFirst;
    private BaseAdapter<SelectViewHolder,List<Category>> mAdapterCatLevelSecond;
    private BaseAdapter<SelectViewHolder, List<AgeGroup>> mAdapterAge;

    /**
     * Both are set in setUpMap. aMap is the object that every marker and camera call goes through.
     */
    MapView mapView;
    AMap aMap;
    LocateUtil locationHelper;
    /**
     * The first-level category row clicked last. It stays null until the user clicks a first-level row.
     */
    private View mPreCatLevelFirstItem;
    /**
     * The first-level category clicked last. Its id is used when a second-level item is picked.
     */
    private Category mPreCatLevelFirstCategory;
    private RecyclerView mRvCatLevelFirst;
    private RecyclerView mRvCatLevelSecond;
    private PopupWindow mAgePopupWindow;
    private RecyclerView mRvAge;
    /**
     * Height shared by both dropdowns, fixed in onCreate at half the device height. A 1920-pixel
     * screen gives 960, and 1921 also gives 960 because the int cast drops the .5.
     */
    private int mSelectWindowHeight;
    private PopupWindow mCatPopupWindow;
    /**
     * Origin of every drive-route search and position of the own location marker. It starts from
     * saved preferences and is replaced by each location fix or address switch.
     */
    LatLng mLocationLatLng;
    /**
     * Created while the activity is constructed on its main thread, so the delayed camera move
     * posted in showLocationLatLng runs there.
     */
    Handler mHandler = new Handler();
    /**
     * Marker of the store shown in the panel, null until the first selection. carClick and
     * storeClick do nothing while it is null, and setCurrentMarker uses it to restore the previous
     * marker's icon.
     */
    Marker mPreClickMarker;
    /**
     * Backing list for the course adapter built in fillCourses. Count, items and ids all read it
     * live.
     */
    private List<Course> mCourses = new ArrayList<>();
    /**
     * Request code for the address switch screen. onActivityResult checks it together with result
     * code 100.
     */
    public static final int ADDRESS_SWITCH_REQ_CODE = 10;
    /**
     * Created in setUpMap. Its listener turns drive-route results into the arrival-time text.
     */
    RouteSearch mRouteSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list_of_map);
        // The popups are sized from this value, so it must be set before the two setUp*Window
        // calls below.
        mSelectWindowHeight = (int) (UIUtils.getDevHeight(this)*0.5);
        // setUpMap runs first because it fills tvAddress and mLocationLatLng and starts locating.
        // The popup setups read the presenter's lists, and the Mosby base creates the presenter in
        // super.onCreate.
        setUpMap(savedInstanceState);
        setUpSearchAgeWindow();
        setUpSearchCatWindow();
        // The ListView sits inside the SlidingLayer. On each finger-down the list asks the layer
        // not to intercept, so drags scroll the course list instead of moving the layer. Returning
        // false keeps the list's own touch handling.
        lvCourse.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disallow the touch request for parent scroll on touch of child view
                    slidingLayer.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * The MapView is forwarded the activity's resume, pause and destroy so the map starts and
     * stops with the screen. On destroy it is released before the activity's own teardown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.ivCar)
    public void carClick() {
        // Acts only after a store marker has been chosen. It passes that store's coordinates, name
        // and address to MapNavActivity as separate extras.
        if(mPreClickMarker != null){
            Store store  = (Store) mPreClickMarker.getObject();
            Intent intent = new Intent(mContext,MapNavActivity.class);
            intent.putExtra("latitude",store.getLatitude());
            intent.putExtra("longitude",store.getLongitude());
            intent.putExtra("title",store.getStoreName());
            intent.putExtra("address",store.getAddress());
            NavUtils.toActivity(mContext, intent);
        }
    }

    @OnClick(R.id.rlStore)
    public void storeClick(){
        // Opens StoreDetailActivity with the selected marker's whole Store object as the "store"
        // extra. Nothing happens before a marker is chosen.
        if(mPreClickMarker != null){
            Store store  = (Store) mPreClickMarker.getObject();
            Intent intent = new Intent(mContext,StoreDetailActivity.class);
            intent.putExtra("store",store);
            NavUtils.toActivity(mContext, intent);
        }
    }

    @OnClick(R.id.llSwitchAddress)
    public void switchAddressClick(){
        // The picked address comes back through onActivityResult under ADDRESS_SWITCH_REQ_CODE.
        startActivityForResult(new Intent(mContext, AddressSwitchActivity.class), ADDRESS_SWITCH_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 from the address screen is handled, and any other code leaves the
        // search unchanged. The address carries its coordinates as strings, so a non-numeric value
        // makes parseDouble throw NumberFormatException.
        if (resultCode == 100
                && requestCode == ADDRESS_SWITCH_REQ_CODE) {
            Address address = data.getParcelableExtra("address");
            double latitude = Double.parseDouble(address.getLatitude());
            double longitude = Double.parseDouble(address.getLongitude());
            // The parsed pair goes straight into the search parameters and also becomes the route
            // origin. The label then shows the detailed address, and the search reruns.
            presenter.getSearchParam().setLatitude(latitude);
            presenter.getSearchParam().setLongitude(longitude);
            mLocationLatLng = new LatLng(latitude,longitude);
            tvAddress.setText(address.getDetailAddress());
            research();
        }
    }

    @OnClick(R.id.tvCat)
    public void searchCategoryClick(){
        // The dropdown hangs below rlSearch, and presenter.catSearchClick is called only after it
        // is shown.
        mCatPopupWindow.showAsDropDown(rlSearch);
        presenter.catSearchClick();
    }

    @Override
    public void notifyCatFirstList() {
        // Appends the presenter's current first-level list to the adapter's data, then redraws all
        // rows.
        mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList());
        mAdapterCatLevelFirst.notifyDataSetChanged();
    }

    @Override
    public void notifyCatSecondList() {
        // The second-level list becomes visible on its first fill. Its items are replaced rather
        // than appended, so switching first-level rows shows only the new children.
        mRvCatLevelSecond.setVisibility(View.VISIBLE);
        mAdapterCatLevelSecond.getDataList().clear();
        mAdapterCatLevelSecond.getDataList().addAll(presenter.getCatSecondList());
        mAdapterCatLevelSecond.notifyDataSetChanged();
    }

    @OnClick(R.id.tvAge)
    public void searchAgeClick(){
        // Same pattern as the category dropdown: the popup is shown below rlSearch, then
        // presenter.ageSearchClick is called.
        mAgePopupWindow.showAsDropDown(rlSearch);
        presenter.ageSearchClick();
    }

    @Override
    public void notifyAgeGroupList() {
        // Appends the presenter's age groups to the adapter's data, then redraws all rows.
        mAdapterAge.getDataList().addAll(presenter.getAgeGroupList());
        mAdapterAge.notifyDataSetChanged();
    }

    private void setUpSearchAgeWindow() {
        ViewGroup catPopupView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_one_level_select, null);
        // The width spans the screen and the height is mSelectWindowHeight. The final true makes
        // the popup focusable.
        mAgePopupWindow = new PopupWindow(catPopupView, ViewGroup.LayoutParams.MATCH_PARENT, mSelectWindowHeight, true);
        mAgePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mAgePopupWindow.setTouchable(true);
        // Both popups report closing to this activity's onDismiss.
        mAgePopupWindow.setOnDismissListener(this);
        // The age list reuses the one-level layout, whose list has the id rvLevelFirst.
        mRvAge = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
        mRvAge.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterAge = new BaseAdapter<SelectViewHolder, List<AgeGroup>>(presenter.getAgeGroupList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                AgeGroup ageGroup = getDataList().get(position);
                holder.tvName.setText(ageGroup.getName());
            }
        };
        mAdapterAge.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgePopupWindow.dismiss();
                // getChildAdapterPosition maps the tapped row back to its index in the adapter
                // data.
                AgeGroup ageGroup = mAdapterAge.getDataList().get(mRvAge.getChildAdapterPosition(v));
                tvAge.setText(ageGroup.getName());
                // An id of zero or below is sent as an empty string, so id 0 gives "" and id 3
                // gives "3". The search then reruns with the new age value.
                presenter.getSearchParam().setAgeGroup(ageGroup.getId() <= 0 ? "" : ageGroup.getId() + "");
                research();
            }
        });
        mRvAge.setAdapter(mAdapterAge);
    }

    private void setUpSearchCatWindow() {
        ViewGroup catPopupView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_two_level_select, null);
        mCatPopupWindow = new PopupWindow(catPopupView, ViewGroup.LayoutParams.MATCH_PARENT, mSelectWindowHeight, true);
        mCatPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mCatPopupWindow.setTouchable(true);
        // This popup is built like the age popup but holds two lists side by side from the
        // two-level layout.
        mCatPopupWindow.setOnDismissListener(this);
        mRvCatLevelFirst = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
        mRvCatLevelFirst.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterCatLevelFirst = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatFirstList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Category category = getDataList().get(position);
                holder.tvName.setText(category.getName());
            }
        };
        mAdapterCatLevelFirst.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the highlight: the previous first-level row is unselected and the tapped
                // one selected. The tapped category is then remembered for the later second-level
                // pick and handed to the presenter.
                if (mPreCatLevelFirstItem != null)
                    mPreCatLevelFirstItem.setSelected(false);
                v.setSelected(true);
                mPreCatLevelFirstItem = v;
                Category category = mAdapterCatLevelFirst.getDataList().get(mRvCatLevelFirst.getChildAdapterPosition(v));
                mPreCatLevelFirstCategory = category;
                presenter.catFirstItemSelected(category);
            }
        });
        mRvCatLevelFirst.setAdapter(mAdapterCatLevelFirst);

        mRvCatLevelSecond = (RecyclerView) ButterKnife.findById(catPopupView, R.id.rvLevelSecond);
        mRvCatLevelSecond.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterCatLevelSecond = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatSecondList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_select, parent, false);
                SelectViewHolder selectViewHolder = new SelectViewHolder(view);
                // Every second-level row is marked selected when its view is created, so the whole
                // second list shows the selected look.
                view.setSelected(true);
                return selectViewHolder;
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
                mCatPopupWindow.dismiss();
                // This line reads the first-level category clicked last, so a first-level row must
                // have been clicked before any second-level pick.
                long firstCategoryId = mPreCatLevelFirstCategory.getCategoryId();
                // The tapped row's category gives the second id and the label. Both ids follow the
                // age rule, where 0 or below becomes "": ids 0 and 7 give "" and "7".
                Category categorySecond = mAdapterCatLevelSecond.getDataList().get(mRvCatLevelSecond.getChildAdapterPosition(v));
                long secondCategoryId = categorySecond.getCategoryId();
                tvCat.setText(categorySecond.getName());
                presenter.getSearchParam().setFirstCategoryId(firstCategoryId <= 0 ? "" : firstCategoryId + "");
                presenter.getSearchParam().setSecondCategoryId(secondCategoryId <= 0 ? "" : secondCategoryId + "");
                research();
            }
        });
        mRvCatLevelSecond.setAdapter(mAdapterCatLevelSecond);
    }

    /**
     * Single entry point that reruns the store search with whatever the search parameters hold
     * now.
     */
    private void research() {
        presenter.fetchStoresOfMap();
    }

    private void setUpMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // The map's zoom buttons are turned off.
        aMap.getUiSettings().setZoomControlsEnabled(false);

        // Until the first fix, the label shows the saved city and the origin is the saved latitude
        // and longitude. These are stored as strings, and parseDouble throws on a non-numeric
        // value.
        tvAddress.setText(SPUtil.getCity(mContext).getName());
        mLocationLatLng = new LatLng(Double.parseDouble(SPUtil.getLatitude(mContext)),Double.parseDouble(SPUtil.getLongitude(mContext)));
        // The saved position gets its marker and camera move now. location() then starts a live
        // fix that redoes both.
        showLocationLatLng();
        location();

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers carrying a Store object are acted on, so the own location marker,
                // which has none, is ignored. Returning false leaves the map's default click
                // handling in place.
                Store store = (Store) marker.getObject();
                if (store != null) {
                    setCurrentMarker(marker, store);
                }
                return false;
            }
        });

        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // Only status 0 fills the arrival time, and any other status clears it. Status 0
                // with no paths leaves the previous text in place.
                if (i == 0) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null
                            && driveRouteResult.getPaths().size() > 0) {
                        // sum the step durations of all paths
                        List<DrivePath> drivePathList = driveRouteResult.getPaths();
                        float duration = 0f;
                        // Durations of every step of every returned path are added up. Two paths
                        // with steps of 60 and 120 and of 30 give 210, which is cast to int before
                        // formatting.
                        for (DrivePath drivePath : drivePathList) {
                            List<DriveStep> driveSteps = drivePath.getSteps();
                            for (DriveStep driveStep : driveSteps) {
                                duration+= driveStep.getDuration();
                            }
                        }
                        tvArriveTime.setText(DateUtils.formatTimeEndMin((int) duration));
                    }
                }else {
                    tvArriveTime.setText("");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }
        });
    }

    private void driveRoute( RouteSearch.FromAndTo fromAndTo) {
        int currentRouteMode = 0;
        // Mode 0 with no waypoints or avoid areas and an empty avoid-road string. The async call
        // returns into onDriveRouteSearched.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                currentRouteMode, null, null, "");
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    private void setCurrentMarker(Marker marker, Store store) {
        // The route runs from the current origin mLocationLatLng to the store's coordinates.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLocationLatLng.latitude, mLocationLatLng.longitude),
                new LatLonPoint(store.getLatitude(), store.getLongitude())
        );
        driveRoute(fromAndTo);
        tvStoreName.setText(store.getStoreName());
        rbStore.setRating(store.getTotalRating());
        presenter.fetchStoreDetail(store);
        // The previous store marker goes back to the store icon before the new one takes the
        // location icon. Tapping the same marker twice leaves it showing the location icon.
        if (mPreClickMarker != null) {
            mPreClickMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_store)));
        }
        mPreClickMarker = marker;
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_location)));
    }

    private void location() {
        // Any running locator is stopped before a new one replaces it, so only one callback stream
        // updates the view.
        if (locationHelper != null) {
            locationHelper.stopLocate();
        }
        locationHelper = new LocateUtil(mContext);
        locationHelper.setLocateCallBack(new LocateUtil.LocateCallBack() {
            @Override
            public void onLocationSuccess(String city, double longitude, double latitude) {
                tvAddress.setText(locationHelper.getAddressDesc());
                // The raw fix becomes the marker position and route origin, while the search
                // parameters get the pair returned by UIUtils.bd_encrypt. The store search then
                // reruns.
                LatLng latLngD = UIUtils.bd_encrypt(latitude, longitude);
                mLocationLatLng = new LatLng(latitude, longitude);
                showLocationLatLng();
                presenter.getSearchParam().setLatitude(latLngD.latitude);
                presenter.getSearchParam().setLongitude(latLngD.longitude);
                presenter.fetchStoresOfMap();
            }

            @Override
            public void onLocationFail(String err) {
                // A failed fix shows a fixed toast and keeps the saved or previous origin.
                ToastUtils.show(mContext, "定位失败");
            }
        });
        locationHelper.startLocate();
    }

    /**
     * Selects the first store marker the map reports on screen, if there is one.
     */
    @OnClick(R.id.ivLocation)
    public void locationClick() {
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (markers != null) {
            for (Marker marker : markers) {
                // Markers without a Store object, such as the own location marker, fail the
                // instanceof check and are skipped.
                if (marker.getObject() instanceof Store) {
                    setCurrentMarker(marker, (Store) marker.getObject());
                    break;
                }
            }
        }
    }

    private void showLocationLatLng() {
        // A one-point bounds is built here. The camera move is posted 100 ms later on mHandler, so
        // it runs after this call returns, and the zoomTo(15) that follows sets the final zoom
        // regardless of the bounds move.
        final LatLngBounds bounds = LatLngBounds.builder()
                .include(mLocationLatLng)
                .build();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        }, 100);

        //添加标记点
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLocationLatLng);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_location)));
        markerOptions.draggable(false);
        markerOptions.anchor(0.5f, 0.5f);
        // No object is attached to this marker, and showData's aMap.clear removes it along with
        // the store markers.
        aMap.addMarker(markerOptions).showInfoWindow();
    }

    @NonNull
    @Override
    public StoreListOfMapPresenter createPresenter() {
        // Mosby calls this to build the presenter. The city id comes from the saved city and the
        // distance from the "km" extra, which is null when the extra is absent.
        StoreListOfMapPresenter presenter = new StoreListOfMapPresenterImpl(this);
        long cityId = SPUtil.getCity(mContext).getAreaId();
        String distance = getIntent().getStringExtra("km");
        presenter.getSearchParam().setCityId(cityId);
        presenter.getSearchParam().setDistance(distance);
        return presenter;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(mContext, msg);
    }

    @Override
    public void showData(int totalCount, List<Store> stores) {
        // The map is emptied first, so each result replaces all markers, including the location
        // marker.
        aMap.clear();
        // The count shown is the size of the given list, not totalCount. Three stores show 3, and
        // an empty list shows 0 and adds no markers.
        tvStoreCount.setText(String.format("找到%d家机构", stores.size()));
        if (stores.size() > 0) {
            Store store = stores.get(0);
            Marker marker = null;
            // Markers are added in list order, and marker keeps the first one added. With three
            // stores, the camera ends on the third at zoom 12 while the first store is selected.
            for (Store markerStore : stores) {
                Marker added = showLatLng(markerStore);
                if (marker == null) {
                    marker = added;
                }
            }

            // The first store's details are paired with the marker added for it.
            setCurrentMarker(marker, store);
        }
    }

    /**
     * Adds one store marker and moves the camera to it. After a full loop the camera rests on the
     * last store at zoom 12. Returns the marker it added.
     */
    private Marker showLatLng(Store markerStore) {
        //展示数据
        final LatLng latLng2 = new LatLng(markerStore.getLatitude(), markerStore.getLongitude());
        final LatLngBounds bounds = LatLngBounds.builder()
                .include(latLng2)
                .build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        // This zoomTo(12) overrides whatever zoom the one-point bounds move chose.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));

        //添加标记点
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng2);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_store)));
        markerOptions.draggable(false);
        markerOptions.anchor(0.5f, 0.5f);
        Marker marker = aMap.addMarker(markerOptions);
        // Attaching the Store is what lets the marker listener and locationClick treat this marker
        // as a store.
        marker.setObject(markerStore);
        marker.showInfoWindow();
        return marker;
    }

    @Override
    public void clearCourses() {
    }

    private void fillCourses() {
        // The adapter reads mCourses live, and tapping a row opens CourseDetailActivity with that
        // course's id passed as a string.
        android.widget.BaseAdapter mCourseAdapter = new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return mCourses.size();
            }

            @Override
            public Object getItem(int position) {
                return mCourses.get(position);
            }

            @Override
            public long getItemId(int position) {
                return mCourses.get(position).getId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Course course = mCourses.get(position);
                ViewHolder vh;
                // A new row is inflated once and its child views are cached in its tag. Recycled
                // rows reuse that holder instead of searching again.
                if (convertView == null) {
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_in_store_detail, parent, false);
                    vh.ivCourseHeader = (ImageView) ButterKnife.findById(convertView, R.id.ivCourseHeader);
                    vh.tvCourseName = (TextView) ButterKnife.findById(convertView, R.id.tvCourseName);
                    vh.tvPrice = (TextView) ButterKnife.findById(convertView, R.id.tvPrice);
                    vh.tvAgeGroupName = (TextView) ButterKnife.findById(convertView, R.id.tvAgeGroupName);
                    convertView.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }
                ImageLoader.getInstance().displayImage(course.getCoverUrl(), vh.ivCourseHeader);
                vh.tvCourseName.setText(course.getCourseName());
                // An empty or null price description is replaced by a fixed placeholder text.
                if (TextUtils.isEmpty(course.getPriceDesc()))
                    vh.tvPrice.setText("到店询价");
                else
                    vh.tvPrice.setText(course.getPriceDesc());
                vh.tvAgeGroupName.setText(course.getAgeGroupNames());
                return convertView;
            }

            class ViewHolder {
                ImageView ivCourseHeader;
                TextView tvCourseName;
                TextView tvPrice;
                TextView tvAgeGroupName;
            }
        };
        lvCourse.setAdapter(mCourseAdapter);
        lvCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Course course = mCourses.get(position);
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("courseId", course.getId() + "");
                NavUtils.toActivity(mContext, intent);
            }
        });
    }

    /**
     * Pager adapter over the fragment list it was given. Count and items come straight from that
     * list.
     */
    public class StoreFragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public StoreFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Called when either popup closes, and it takes no action.
     */
    @Override
    public void onDismiss() {

    }
}
