/*
 * Shows stores on an AMap map, with one swipeable card per store, filtered by address, category
 * and age. Startup reads the saved city and coordinates and centres the map. It then starts a
 * location fix; on success the fix sets the search coordinates and a default age group and asks
 * the presenter for stores. showData rebuilds the pager of StoreFragment cards and a markers list
 * in the same order, so a page index is also a marker index. Picking a card or a marker highlights
 * that marker, recentres the map and starts a drive route query, whose duration is written to the
 * current card. Each card loads its own detail, which comes back through EventBus.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.Course;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.store.StoreDetailResponse;
import com.drabevik.tongxue.model.store.StoreModelImpl;
import com.drabevik.tongxue.presenter.store.StoreListOfMapPresenter;
import com.drabevik.tongxue.presenter.store.StoreListOfMapPresenterImpl;
import com.drabevik.tongxue.ui.adapter.SelectViewHolder;
import com.drabevik.tongxue.ui.base.AddressSwitchActivity;
import com.drabevik.tongxue.ui.base.BaseAdapter;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.base.MapNavActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.store.StoreListOfMapView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.BaseFragment;
import com.tubb.common.DateUtils;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;
import com.wunderlist.slidinglayer.SlidingLayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreMapListActivity extends MvpActivity<StoreListOfMapView, StoreListOfMapPresenter> implements StoreListOfMapView, PopupWindow.OnDismissListener {

    /**
     * Request code for AddressSwitchActivity. onActivityResult acts only when this code comes back
     * together with result code 100.
     */
    public static final int ADDRESS_SWITCH_REQ_CODE = 10;
    private static final int ZOOM_13 = 13;//定位到两个公里处的地图缩放级别
    private static final int ZOOM_14 = 14;//定位到一个公里处的地图缩放级别
    private static final int ZOOM_15 = 15;//定位当前位置的地图缩放级别
    @Bind(R.id.tvAddress)
    TextView tvAddress;//城市地址
    @Bind(R.id.tvCat)
    TextView tvCat;//分类
    @Bind(R.id.tvAge)
    TextView tvAge;//年龄
    @Bind(R.id.rlSearch)
    View rlSearch;

    @Bind(R.id.tvStoreCount)
    TextView tvStoreCount;//几家店
    @Bind(R.id.shadow)
    View vShadow;
    @Bind(R.id.slidingLayer)
    SlidingLayer slidingLayer;
    @Bind(R.id.vpStore)
    ViewPager vpStore;

    private PopupWindow mCatPopupWindow;
    private PopupWindow mAgePopupWindow;

    private RecyclerView mRvCatLevelFirst;
    private RecyclerView mRvCatLevelSecond;
    private BaseAdapter<SelectViewHolder, List<Category>> mAdapterCatLevelFirst;
    private BaseAdapter<SelectViewHolder, List<Category>> mAdapterCatLevelSecond;
    /**
     * The first-level row view currently shown as selected. It is unmarked when another
     * first-level row is clicked, so only one row looks selected at a time.
     */
    private View mPreCatLevelFirstItem;
    /**
     * The last clicked first-level category. The second-level click handler combines it with its
     * own choice when it rebuilds the search.
     */
    private Category mSelectedCatLevelFirst;

    private RecyclerView mRvAge;
    private BaseAdapter<SelectViewHolder, List<AgeGroup>> mAdapterAge;

    /**
     * Popup height in pixels, shared by both filter popups.
     */
    private int mSelectWindowHeight;

    MapView mapView;//支持Android操作系统API,在应用中直接使用高德提供的地图服务
    AMap aMap;//在MapView调用getMap()
    LocateUtil locationHelper;//封装好的高德地图定位工具
    /**
     * Serves both as the position of the current-position marker and as the start point of every
     * drive route query.
     */
    LatLng mLocationLatLng;//定位到的LatLng
    /**
     * The store marker currently drawn with the highlight icon. setCurrentMarker swaps it back to
     * the store icon before highlighting the next one.
     */
    Marker mPreClickMarker;//前一个Maker
    /**
     * Drive route results are written to this card, so it has to track the page being shown.
     */
    StoreFragment mCurrentStoreFragment;//当前的Fragment
    /**
     * Read when a delayed camera move runs, not when it is posted. A value set by showData
     * therefore also reaches moves that are already queued.
     */
    private int mMapZoom = ZOOM_15;//地图放大的级别
    RouteSearch mRouteSearch;//乘车查询
    /**
     * Holds store markers only, in the same order as the stores passed to showData. The
     * current-position marker is never added here.
     */
    List<Marker> markers = new ArrayList<>();//标记一个lat/lon平面上的坐标点。这个类允许你用自定义图片，图片颜色，透明度和自定义动画来显示图片。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list_of_map);

        // Must be set before either popup is built, because both use it as their height. For a
        // 1920-pixel-tall screen this gives 960.
        mSelectWindowHeight = (int) (UIUtils.getDevHeight(this) * 0.5);
        setUpMap(savedInstanceState);
        // The popup setup reads presenter's age and category lists, so it runs after
        // super.onCreate, where the Mosby base class creates presenter.
        setUpSearchAgeWindow();
        setUpSearchCatWindow();
    }

    @OnClick(R.id.llSwitchAddress)
    public void switchAddressClick() {//切换地址
        startActivityForResult(new Intent(mContext, AddressSwitchActivity.class), ADDRESS_SWITCH_REQ_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//获取已选择好的地址后，重新设置目前地址，重新定位等等。
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 100 means an address was picked. Its latitude and longitude strings are
        // parsed with Double.parseDouble, which throws on non-numeric text. The parsed values go
        // into both the search parameters and mLocationLatLng.
        if (resultCode == 100 && requestCode == ADDRESS_SWITCH_REQ_CODE) {//选择地址后
            Address address = data.getParcelableExtra("address");//获取选择了的Address并设置到目前页面
            double latitude = Double.parseDouble(address.getLatitude());
            double longitude = Double.parseDouble(address.getLongitude());
            presenter.getSearchParam().setLatitude(latitude);
            presenter.getSearchParam().setLongitude(longitude);
            // The map camera is not moved here. The new point appears through the current-position
            // marker that showData re-adds once the search returns.
            mLocationLatLng = new LatLng(latitude, longitude);

            tvAddress.setText(address.getDetailAddress());
            research();//重新查询机构
        }
    }

    @OnClick(R.id.tvCat)
    public void searchCategoryClick() {
        // Drops the category popup below the search bar and shows the dimming shadow. onDismiss
        // hides the shadow again when the popup closes.
        mCatPopupWindow.showAsDropDown(rlSearch);
        vShadow.setVisibility(View.VISIBLE);
        presenter.catSearchClick();
    }

    @Override
    public void notifyCatFirstList() {
        mAdapterCatLevelFirst.getDataList().addAll(presenter.getCatFirstList());
        mAdapterCatLevelFirst.notifyDataSetChanged();
    }

    @Override
    public void notifyCatSecondList() {
        mRvCatLevelSecond.setVisibility(View.VISIBLE);
        mAdapterCatLevelSecond.getDataList().clear();
        mAdapterCatLevelSecond.getDataList().addAll(presenter.getCatSecondList());
        mAdapterCatLevelSecond.notifyDataSetChanged();
    }

    @OnClick(R.id.tvAge)
    public void searchAgeClick() {
        mAgePopupWindow.showAsDropDown(rlSearch);
        vShadow.setVisibility(View.VISIBLE);
        presenter.ageSearchClick();
    }

    @Override
    public void notifyAgeGroupList() {
        mAdapterAge.getDataList().addAll(presenter.getAgeGroupList());
        mAdapterAge.notifyDataSetChanged();
    }

    /**
     * Builds the one-level age popup. It is full width, mSelectWindowHeight tall and not
     * focusable, closes on outside touches, and shares onDismiss with the category popup.
     */
    private void setUpSearchAgeWindow() {
        ViewGroup catPopupView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_one_level_select, null);
        mAgePopupWindow = new PopupWindow(catPopupView, ViewGroup.LayoutParams.MATCH_PARENT, mSelectWindowHeight, false);
        // A non-null background lets outside touches dismiss the popup on older Android versions.
        // A BitmapDrawable with a null bitmap draws nothing.
        mAgePopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mAgePopupWindow.setTouchable(true);
        mAgePopupWindow.setOutsideTouchable(true);
        mAgePopupWindow.setOnDismissListener(this);

        mRvAge = ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
        mRvAge.setLayoutManager(new LinearLayoutManager(mContext));
        //generics:
        // 1. declare your generic type viewHolder which must be a subclass of ViewHolder
        // 2. declare your generic dataList type
        mAdapterAge = new BaseAdapter<SelectViewHolder, List<AgeGroup>>(presenter.getAgeGroupList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                AgeGroup itemData = getDataList().get(position);
                holder.tvName.setText(itemData.getName());

                // A row gets R.color.bg when its name equals the text in tvAge; every other row
                // gets the selector drawable. The highlight therefore follows the label, not a
                // stored index.
                if (!TextUtils.isEmpty(tvAge.getText()) && tvAge.getText().toString().equals(itemData.getName())) {
                    holder.ll_bg.setBackgroundResource(R.color.bg);
                } else {
                    holder.ll_bg.setBackgroundResource(R.drawable.store_select_first_level_selector);
                }
            }
        };
        mAdapterAge.setOnItemClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgePopupWindow.dismiss();//消失

                // The clicked row's adapter position selects the AgeGroup in the adapter's data
                // list.
                int position = mRvAge.getChildAdapterPosition(v);
                AgeGroup itemData = mAdapterAge.getDataList().get(position);
                tvAge.setText(itemData.getName());
                // Ids of 0 or below clear the age filter as an empty string. For example, id 3
                // becomes "3" and id 0 becomes "". notifyDataSetChanged then re-binds the rows, so
                // the highlight moves to the new label.
                presenter.getSearchParam().setAgeGroup(itemData.getId() <= 0 ? "" : itemData.getId() + "");
                mAdapterAge.notifyDataSetChanged();
                research();
            }
        });
        mRvAge.setAdapter(mAdapterAge);
    }

    /**
     * Builds the two-level category popup with the same window settings as the age popup. Clicking
     * a first-level row hands that category to presenter. Clicking a second-level row applies both
     * levels to the search.
     */
    private void setUpSearchCatWindow() {
        ViewGroup catPopupView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_two_level_select, null);
        mCatPopupWindow = new PopupWindow(catPopupView, ViewGroup.LayoutParams.MATCH_PARENT, mSelectWindowHeight, false);
        mCatPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mCatPopupWindow.setTouchable(true);
        mCatPopupWindow.setOutsideTouchable(true);
        mCatPopupWindow.setOnDismissListener(this);

        mRvCatLevelFirst = ButterKnife.findById(catPopupView, R.id.rvLevelFirst);
        mRvCatLevelFirst.setLayoutManager(new LinearLayoutManager(mContext));
        //generics:
        // 1. declare your generic type viewHolder which must be a subclass of ViewHolder
        // 2. declare your generic dataList type
        mAdapterCatLevelFirst = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatFirstList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_select, parent, false);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Category itemData = getDataList().get(position);
                holder.tvName.setText(itemData.getName());
            }
        };
        mAdapterCatLevelFirst.setOnItemClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previously selected first-level row before marking and remembering
                // the clicked one.
                if (mPreCatLevelFirstItem != null) {
                    mPreCatLevelFirstItem.setSelected(false);
                }
                v.setSelected(true);
                mPreCatLevelFirstItem = v;

                int position = mRvCatLevelFirst.getChildAdapterPosition(v);
                Category itemData = mAdapterCatLevelFirst.getDataList().get(position);
                // The second-level click handler later reads this category's id.
                mSelectedCatLevelFirst = itemData;
                presenter.catFirstItemSelected(itemData);
            }
        });
        mRvCatLevelFirst.setAdapter(mAdapterCatLevelFirst);

        //generics:
        // 1. declare your generic type viewHolder which must be a subclass of ViewHolder
        // 2. declare your generic dataList type
        mRvCatLevelSecond = ButterKnife.findById(catPopupView, R.id.rvLevelSecond);
        mRvCatLevelSecond.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterCatLevelSecond = new BaseAdapter<SelectViewHolder, List<Category>>(presenter.getCatSecondList()) {
            @Override
            public SelectViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_select, parent, false);
                // Every second-level row view is created already selected, so these rows always
                // show their selected look.
                view.setSelected(true);
                return new SelectViewHolder(view);
            }

            @Override
            public void onWrapBindViewHolder(SelectViewHolder holder, int position) {
                Category itemData = getDataList().get(position);
                holder.tvName.setText(itemData.getName());
            }
        };
        mAdapterCatLevelSecond.setOnItemClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCatPopupWindow.dismiss();

                // The first-level id is read back from the remembered first-level item, so a
                // first-level row must have been clicked before this. Ids of 0 or below go into
                // the search as empty strings.
                long firstCategoryId = mSelectedCatLevelFirst.getCategoryId();
                int position = mRvCatLevelSecond.getChildAdapterPosition(v);
                Category itemData = mAdapterCatLevelSecond.getDataList().get(position);
                long categoryId = itemData.getCategoryId();
                // tvCat shows only the second-level name, although the ids of both levels go into
                // the search.
                tvCat.setText(itemData.getName());
                presenter.getSearchParam().setFirstCategoryId(firstCategoryId <= 0 ? "" : firstCategoryId + "");
                presenter.getSearchParam().setSecondCategoryId(categoryId <= 0 ? "" : categoryId + "");
                research();
            }
        });
        mRvCatLevelSecond.setAdapter(mAdapterCatLevelSecond);
    }

    /**
     * Every filter change goes through here. The search reuses all parameters already set on
     * presenter, including coordinates, city, distance and the other filters.
     */
    private void research() {
        presenter.fetchStoresOfMap();
    }

    private void setUpMap(Bundle savedInstanceState) {
        // Runs after setContentView, which provides mapView. mapView.onCreate receives the saved
        // state before the map is used.
        mapView = (MapView) findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);

        //初始化定位
        tvAddress.setText(SPUtil.getCity(mContext).getName());
        // The map first centres on the coordinates saved in SPUtil, and location() then looks for
        // a fresh fix. Double.parseDouble throws if a saved value is not numeric.
        mLocationLatLng = new LatLng(Double.parseDouble(SPUtil.getLatitude(mContext)),
                Double.parseDouble(SPUtil.getLongitude(mContext)));
        showLocationLatLng();
        location();

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {//用于监听用户 click Mark 动作的回调接口类。
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the current-position marker carries the object "location". For a store
                // marker, its index in markers is also its pager page, because showData adds
                // markers in store order. Returning false leaves the click unconsumed, so the
                // map's default handling also runs.
                if (!"location".equals(String.valueOf(marker.getObject()))) {
                    int index = markers.indexOf(marker);//返回此列表中找到的指定元素的第一个出现的索引，如果此列表不包含元素，则返回-1
                    vpStore.setCurrentItem(index);
                }
                return false;
            }
        });

        //初始化驾车规划
        mRouteSearch = new RouteSearch(mContext);
        mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
                // rCode 0 is treated as success. Any other code blanks the arrival time on the
                // current card. A success with no paths leaves the time unchanged.
                if (rCode == 0) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null
                            && driveRouteResult.getPaths().size() > 0) {

                        List<DrivePath> drivePathList = driveRouteResult.getPaths();
                        // The step durations of every returned path are added together. For
                        // example, steps of 300 and 420 seconds give 720, which is passed to
                        // DateUtils.formatTimeEndMin as an int.
                        float totalDuration = 0.0f;
                        for (DrivePath path : drivePathList) {
                            List<DriveStep> driveSteps = path.getSteps();
                            for (DriveStep step : driveSteps) {
                                float duration = step.getDuration();
                                totalDuration += duration;//几秒
                            }
                        }
                        // Writes to whichever card is current when the callback runs. showData and
                        // onPageSelected keep mCurrentStoreFragment up to date.
                        mCurrentStoreFragment.showArriveTime(DateUtils.formatTimeEndMin((int) totalDuration));
                    }
                } else {
                    mCurrentStoreFragment.showArriveTime("");
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int rCode) {

            }
        });
    }

    private void driveRoute(RouteSearch.FromAndTo fromAndTo) {
        // Requests a drive route with mode 0, no via points, no avoid areas and an empty
        // avoid-road string. The answer arrives asynchronously at the listener set in setUpMap.
        int driveMode = 0;
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo,
                driveMode, null, null, "");//构造一个 DriveRouteQuery 对象
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    private void setCurrentMarker(Marker marker, Store store) {
        // Store coordinates pass through UIUtils.bd_decrypt before use, both as the route end
        // point and as the camera target. The route starts at mLocationLatLng.
        LatLng latLngD = UIUtils.bd_decrypt(store.getLatitude(), store.getLongitude());

        //路线规划
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(mLocationLatLng.latitude, mLocationLatLng.longitude),
                new LatLonPoint(latLngD.latitude, latLngD.longitude));
        driveRoute(fromAndTo);

        //切换Marker图标
        if (mPreClickMarker != null) {
            // Only one store marker is highlighted at a time. The old one gets the store icon
            // back, and the new one takes ic_map_location.
            mPreClickMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_store)));
        }
        mPreClickMarker = marker;
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_location)));

        //移动到当前
        final LatLngBounds bounds = LatLngBounds.builder()//利用builder类来生成latlngbounds类,这个类本身不表示一个地理上的矩形,相反它是一个活动的构造对象.你创建一个builder,加入一些经纬度,通过调用build()生成一个不可变的latlngbounds类.
                .include(latLngD)//包含经纬度
                .build();
        // The camera moves are posted on mapView with a 100 ms delay. Bounds built from a single
        // point centre the map on that point, and zoomTo then applies mMapZoom.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(mMapZoom));
            }
        }, 100);
    }

    private void location() {
        // Stops any running helper before replacing it, so repeated calls leave only one locate
        // callback active.
        if (locationHelper != null) {
            locationHelper.stopLocate();
        }

        locationHelper = new LocateUtil(mContext);
        locationHelper.setLocateCallBack(new LocateUtil.LocateCallBack() {
            @Override
            public void onLocationSuccess(String cityName, double longitude, double latitude) {
                //带Desc的包含地名的详细地址
                tvAddress.setText(locationHelper.getAddressDesc());

                //定位成功后，查询机构列表
                LatLng latLngD = UIUtils.bd_encrypt(latitude, longitude);
                mLocationLatLng = new LatLng(latitude, longitude);
                // aMap.clear removes every marker, so the current-position marker is redrawn right
                // after.
                aMap.clear();
                showLocationLatLng();

                presenter.getSearchParam().setLatitude(latLngD.latitude);
                presenter.getSearchParam().setLongitude(latLngD.longitude);

                //设置当前用户年龄
                if (User.isLogined(mContext)) {
                    User user = SPUtil.getUser(mContext);
                    List<Child> childList = user.getChilds();
                    Log.e("gtt", user.getNickname() + (childList == null ? 0 : childList.size()));
                    // Only the first child's age is used. An age of 6 or more shows "6岁以上" with
                    // age group 12. A younger age n shows "n-(n+1)岁" with age group n+6, so age 3
                    // gives "3-4岁" and "9". Integer.parseInt throws on a non-numeric age.
                    if (childList != null && childList.size() > 0) {
                        int age;//展示当前用户的年龄
                        if (Integer.parseInt(childList.get(0).getChildAge()) >= 6) {
                            tvAge.setText("6岁以上");
                            age = 12;
                            LogUtils.e("gtt", age + "age1");
                        } else {
                            tvAge.setText(childList.get(0).getChildAge() + "-" + (Integer.parseInt(childList.get(0).getChildAge()) + 1) + "岁");
                            age = Integer.parseInt(childList.get(0).getChildAge()) + 6;
                            LogUtils.e("gtt", age + "age2");
                        }
                        presenter.getSearchParam().setAgeGroup(age + "");
                        LogUtils.e("gtt", age + "age3");
                    }
                }
                // Runs whether or not a user is logged in. Without a child, the age filter keeps
                // the value it already had.
                presenter.fetchStoresOfMap();
            }

            @Override
            public void onLocationFail(String err) {
                // On failure the map stays at the saved coordinates and no search is started here.
                ToastUtils.show(mContext, "定位失败");
            }
        });
        locationHelper.startLocate();
    }

    @OnClick(R.id.ivLocation)
    public void locationClick() {//点击定位
        // Recentres on mLocationLatLng at the current mMapZoom.
        showLocationLatLng();
    }

    private void showLocationLatLng() {
        // Moves the camera to mLocationLatLng after 100 ms. It also adds a marker tagged
        // "location", which the marker click listener skips.
        final LatLngBounds bounds = LatLngBounds.builder()//利用builder类来生成latlngbounds类,这个类本身不表示一个地理上的矩形,相反它是一个活动的构造对象.你创建一个builder,加入一些经纬度,通过调用build()生成一个不可变的latlngbounds类.
                .include(mLocationLatLng)
                .build();
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));//装载根据多点所形成的矩形区域几何信息。
                aMap.moveCamera(CameraUpdateFactory.zoomTo(mMapZoom));//改变可视区域的级别
            }
        }, 100);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLocationLatLng);//坐标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_current_location)));//图标，当前位置时的Marker图标
        markerOptions.draggable(false);//不可拖拽
        markerOptions.anchor(0.5f, 0.5f);//锚点，定义一个像素点，默认左上角的0为坐标原点。默认图标位于和纬度的中心0.5f。 0.5f, 0.5f将使得图标的中心位于Maker位置的中心点.
        Marker marker = aMap.addMarker(markerOptions);//将一个定制的标识添加到地图上并返回一个marker 对象。
        marker.setObject("location");
        marker.showInfoWindow();
    }

    @Override
    @NonNull
    public StoreListOfMapPresenter createPresenter() {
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
    public void clearCourses() {

    }

    @Override
    public void showData(int totalCount, final List<Store> stores) {//门店列表
        //设置机构卡片数据
        final List<StoreFragment> fragments = new ArrayList<>(stores.size());
        for (Store store : stores) {
            fragments.add(StoreFragment.newInstance(store));
        }
        StoreFragmentAdapter adapter = new StoreFragmentAdapter(getSupportFragmentManager(), fragments);
        // The previous listener holds the previous fragments and stores lists, so it is removed
        // before the new adapter is set.
        vpStore.clearOnPageChangeListeners();//清空监听器
        vpStore.setAdapter(adapter);
        ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {//选择页面监听
            @Override
            public void onPageSelected(int position) {
                mCurrentStoreFragment = fragments.get(position);
                Marker marker = markers.get(position);
                marker.setToTop();
                setCurrentMarker(marker, stores.get(position));
            }
        };
        vpStore.addOnPageChangeListener(onPageChangeListener);

        if (fragments.size() > 0) {
            // ViewPager does not report the initial page through onPageSelected, so the first card
            // is made current directly. With no stores, the previous card stays current.
            mCurrentStoreFragment = fragments.get(0);
        }

        //显示当前位置
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mLocationLatLng);//坐标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_current_location)));//图标，当前位置时的Marker图标
        markerOptions.draggable(false);//不可拖拽
        markerOptions.anchor(0.5f, 0.5f);//锚点，定义一个像素点，默认左上角的0为坐标原点。默认图标位于和纬度的中心0.5f。 0.5f, 0.5f将使得图标的中心位于Maker位置的中心点.
        aMap.addMarker(markerOptions).setObject("location");//将一个定制的标识添加到地图上并返回一个marker 对象。

        //机构数目
        markers.clear();
        // The count shown is totalCount from the caller, not stores.size().
        tvStoreCount.setText(String.format("找到%d家机构", totalCount));
        if (stores.size() > 0) {
            for (Store store : stores) {
                showStoreMarker(store);
            }

            Store store = stores.get(0);
            String dist = store.getDist();
            // Zoom follows the first store's dist once its last two characters are cut off. For
            // example, "1.8km" gives 1.8 and zoom 14, "3.2km" gives zoom 13, and "0.6km" gives
            // zoom 15. Empty or two-character values keep zoom 15. Float.parseFloat throws if the
            // remainder is not a number.
            if (!TextUtils.isEmpty(dist)) {
                if (dist.length() > 2) {
                    String d = dist.substring(0, dist.length() - 2);
                    float km = Float.parseFloat(d);
                    LogUtils.e("km:" + km);
                    if (km <= 2 && km >= 1.5) {
                        mMapZoom = ZOOM_14;
                    } else if (km > 2) {
                        mMapZoom = ZOOM_13;
                    } else {
                        mMapZoom = ZOOM_15;
                    }
                } else {
                    mMapZoom = ZOOM_15;
                }
            } else {
                mMapZoom = ZOOM_15;
            }

            LogUtils.e("第一家机构：" + store.getStoreName() + " " + store.getAddress());
            // The first store is highlighted and routed to here, matching the first card made
            // current above.
            Marker marker = markers.get(0);
            marker.setToTop();
            setCurrentMarker(marker, store);
        }
    }

    private void showStoreMarker(Store store) {//显示机构定位
        // The marker's object is the Store itself, which keeps it apart from the "location"
        // marker. Appending to markers here keeps marker order equal to store order.
        LatLng latLngD = UIUtils.bd_decrypt(store.getLatitude(), store.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLngD);//坐标
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_store)));//图标，课程定位时的Marker图标
        markerOptions.draggable(false);//不可拖拽
        markerOptions.anchor(0.5f, 0.5f);//锚点，定义一个像素点，默认左上角的0为坐标原点。默认图标位于和纬度的中心0.5f。 0.5f, 0.5f将使得图标的中心位于Maker位置的中心点.
        Marker marker = aMap.addMarker(markerOptions);
        markers.add(marker);
        marker.setObject(store);
        marker.showInfoWindow();
    }

    @Override
    public void onDismiss() {
        vShadow.setVisibility(View.GONE);//消失
    }

    @Override
    public void onBackPressed() {//返回处理
        // Back first closes any open filter popup. The activity handles back normally only when
        // neither popup was showing.
        boolean intercepted = false;
        if (mCatPopupWindow.isShowing()) {
            intercepted = true;
            mCatPopupWindow.dismiss();
        }
        if (mAgePopupWindow.isShowing()) {
            intercepted = true;
            mAgePopupWindow.dismiss();
        }

        if (!intercepted) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Serves the prebuilt fragments by position. showData creates a new adapter for each result.
     */
    public class StoreFragmentAdapter extends FragmentStatePagerAdapter {
        List<StoreFragment> fragments;

        public StoreFragmentAdapter(FragmentManager fm, List<StoreFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance for a position each time the pager asks for that page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * One card per store. It reads its Store from the "store" argument and asks its own presenter
     * for that store's detail. The answer arrives as a StoreDetailEvent through EventBus and fills
     * the header, badges and course list.
     */
    public static class StoreFragment extends BaseFragment {
        /**
         * A presenter separate from the activity's, created for each card in onViewCreated.
         */
        StoreListOfMapPresenterImpl presenter;

        @Bind(R.id.tvStoreName)
        TextView tvStoreName;//机构名
        @Bind(R.id.rbStore)
        RatingBar rbStore;//星级
        @Bind(R.id.tvCourseCount)
        TextView tvCourseCount;//课程（数）
        @Bind(R.id.tvCommentCount)
        TextView tvCommentCount;//评论（数）
        @Bind(R.id.lvCourse)
        ListView lvCourse;//每个机构下的课程
        @Bind(R.id.tvArriveTime)
        TextView tvArriveTime;//到达时间
        @Bind(R.id.ivVip)
        View ivVip;
        @Bind(R.id.tvLi)
        View tvLi;
        @Bind(R.id.tvHui)
        View tvHui;
        @Bind(R.id.tvFan)
        View tvFan;

        /**
         * showCourses replaces this field as a whole. The course adapter reads it on each call, so
         * it always sees the latest list.
         */
        private List<Course> mCourses = new ArrayList<>();

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {//onCreateView执行完成之后执行
            super.onViewCreated(view, savedInstanceState);

            // The detail request starts only once the view exists, so the bound views are in place
            // when onEvent writes to them.
            presenter = new StoreListOfMapPresenterImpl(getActivity());
            Store store = getArguments().getParcelable("store");
            if (store != null) {
                presenter.fetchStoreDetail(store);
            }
        }

        private void fillCourses() {
            // Built only when the store has courses. Every method reads mCourses rather than a
            // copy.
            android.widget.BaseAdapter mCourseAdapter = new android.widget.BaseAdapter() {//课程适配器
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
                    Course course = mCourses.get(position);
                    return course.getId();
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    Course course = mCourses.get(position);

                    ViewHolder vh;
                    // Rows are reused. A new row is inflated and its four child views are cached
                    // in a ViewHolder stored as the tag; a recycled row gets that holder back from
                    // the tag.
                    if (convertView == null) {
                        vh = new ViewHolder();
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_course_in_store_detail, parent, false);
                        vh.ivCourseHeader = ButterKnife.findById(convertView, R.id.ivCourseHeader);
                        vh.tvCourseName = ButterKnife.findById(convertView, R.id.tvCourseName);
                        vh.tvPrice = ButterKnife.findById(convertView, R.id.tvPrice);
                        vh.tvAgeGroupName = ButterKnife.findById(convertView, R.id.tvAgeGroupName);
                        convertView.setTag(vh);
                    } else {
                        vh = (ViewHolder) convertView.getTag();
                    }

                    ImageLoader.getInstance().displayImage(course.getCoverUrl(), vh.ivCourseHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
                    vh.tvCourseName.setText(course.getCourseName());

                    // An empty or null price description shows "到店询价" instead.
                    if (TextUtils.isEmpty(course.getPriceDesc())) {
                        vh.tvPrice.setText("到店询价");
                    } else {
                        vh.tvPrice.setText(course.getPriceDesc());
                    }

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
                    // The course id is passed as a string extra named courseId.
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    intent.putExtra("courseId", course.getId() + "");
                    NavUtils.toActivity(getActivity(), intent);
                }
            });
        }

        /**
         * The store is kept in the fragment arguments under "store". Arguments survive fragment
         * re-creation and are read by onViewCreated, onEvent and both click handlers.
         */
        public static StoreFragment newInstance(Store store) {
            StoreFragment fragment = new StoreFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("store", store);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.view_store_of_map;
        }

        public void showCourses(StoreDetailResponse storeDetail) {//显示该机构课程
            // Fills the card from a detail response: the name, the VIP mark when level is "3",
            // badges from couponcats, rating, counts and courses.
            Store store = storeDetail.getStore();

            tvStoreName.setText(store.getStoreName());
            if ("3".equals(store.getLevel())) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }

            // couponcats is a comma list. "1", "2" or "3" shows tvLi, "4" shows tvHui, and "5"
            // shows tvFan, so "2,5" shows tvLi and tvFan and hides tvHui. An empty value, or one
            // like "," that splits to nothing, hides all three badges.
            String couponcats = store.getCouponcats();
            if (!TextUtils.isEmpty(couponcats)) {
                LogUtils.e(couponcats);
                String[] statusArr = couponcats.split(",");
                if (statusArr.length != 0) {
                    List<String> statusList = Arrays.asList(statusArr);
                    if (statusList.contains("1") || statusList.contains("2") || statusList.contains("3")) {
                        tvLi.setVisibility(View.VISIBLE);
                    } else {
                        tvLi.setVisibility(View.GONE);
                    }
                    if (statusList.contains("4")) {
                        tvHui.setVisibility(View.VISIBLE);
                    } else {
                        tvHui.setVisibility(View.GONE);
                    }
                    if (statusList.contains("5")) {
                        tvFan.setVisibility(View.VISIBLE);
                    } else {
                        tvFan.setVisibility(View.GONE);
                    }
                } else {
                    tvLi.setVisibility(View.GONE);
                    tvHui.setVisibility(View.GONE);
                    tvFan.setVisibility(View.GONE);
                }
            } else {
                tvLi.setVisibility(View.GONE);
                tvHui.setVisibility(View.GONE);
                tvFan.setVisibility(View.GONE);
            }

            rbStore.setRating(store.getTotalRating());//设置星级
            tvCourseCount.setText(String.format("课程（%d）", storeDetail.getTotalCourse()));//课程
            tvCommentCount.setText(String.format("评论（%d）", storeDetail.getTotalComment()));//评论

            //如有课程，则展示机构ListView
            mCourses = storeDetail.getCourses();
            if (mCourses != null && mCourses.size() > 0) {
                fillCourses();
            }
        }

        public void onEvent(StoreModelImpl.StoreDetailEvent event) {
            // Every registered card receives every StoreDetailEvent, so each card keeps only
            // events whose store id matches its own. Status 0 means success; any other status
            // shows the event's message.
            Store store = getArguments().getParcelable("store");
            if (store != null) {//如果机构数据存在
                if (event.getStoreId() == store.getId()) {
                    if (event.getStatus() == 0) {
                        showCourses(event.getStoreDetail());//获取该机构详情，可能是课程列表
                    } else {
                        ToastUtils.show(getActivity(), event.getMsg());
                    }
                }
            }
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registering here and unregistering in onDestroy limit the time during which onEvent
            // can be called.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

        @OnClick(R.id.rlStore)
        public void storeClick() {//跳转到机构主页门店详情
            Store store = getArguments().getParcelable("store");
            if (store != null) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("store", store);
                NavUtils.toActivity(getActivity(), intent);
            }
        }

        @OnClick(R.id.ivCar)
        public void carClick() {//驾车路线规划
            Store store = getArguments().getParcelable("store");
            if (store != null) {
                Intent intent = new Intent(getActivity(), MapNavActivity.class);
                // Passes the store's coordinates to MapNavActivity as stored, without the
                // bd_decrypt step used for the map markers.
                intent.putExtra("latitude", store.getLatitude());
                intent.putExtra("longitude", store.getLongitude());
                intent.putExtra("title", store.getStoreName());
                intent.putExtra("address", store.getAddress());
                NavUtils.toActivity(getActivity(), intent);
            }
        }

        /**
         * Called by the activity's route listener. An empty string clears the shown time.
         */
        public void showArriveTime(String time) {
            LogUtils.e("time:" + time);
            tvArriveTime.setText(time);
        }
    }
}
