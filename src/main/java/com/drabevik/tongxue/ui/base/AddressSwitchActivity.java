/*
 * A map-based address picker: it centers on the saved city, then uses an address passed in or the
 * device's location fix, and reverse-geocodes map taps and drags. Each of these paths ends in
 * poiSearch, which rebuilds the shared addresses list with that spot first, marked with a "[当前]"
 * prefix, then the user's saved addresses in MAP_MODEL, then up to five nearby POIs fetched
 * asynchronously. A pop-up search box slides in over the action bar and lists input tips; picking
 * one makes it the current address. Tapping a list row selects it, and the confirm button returns
 * the selection with the current city attached. Sequence numbers and the pending query reference
 * let late replies from older requests be dropped.
 */
package com.drabevik.tongxue.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.amap.LocateUtil;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.net.NetworkUtils;
import com.drabevik.tongxue.ui.CitySelectorActivity;
import com.drabevik.tongxue.ui.HomeFragment;
import com.drabevik.tongxue.ui.adapter.PoiAdapter;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.tubb.common.BaseActivity;
import com.tubb.common.LogUtils;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the search box's TextWatcher and as the geocode listener; only onTextChanged and
 * onRegeocodeSearched do any work.
 */
public class AddressSwitchActivity extends BaseActivity implements TextWatcher, GeocodeSearch.OnGeocodeSearchListener {
    @Bind(R.id.mapView)
    MapView mapView;
    @Bind(R.id.tvCity)
    TextView tvCity;

    private EditText edtSearch;

    /**
     * Scope of every tip and POI search, text of tvCity and city of the returned address; it
     * starts from SPUtil and is replaced by the city selector's result.
     */
    Area mResultCity;
    @Bind(R.id.rvAddress)
    RecyclerView rvAddress;

    AMap aMap;
    private PopupWindow mPopupWindow;

    @Bind(R.id.rlActionBar)
    View rlActionBar;
    private View decorView;
    private RecyclerView rvSearchAddress;

    /**
     * Backing list of mSearchPoiAdapter; each input-tip reply clears and refills it.
     */
    private List<Address> searchAddressList = new ArrayList<>();
    private LocateUtil locationHelper;
    /**
     * Set on a finger-down on the map and cleared after the next camera settle, so a camera move
     * only triggers reverse geocoding after a touch.
     */
    private boolean isTouchMap;
    /**
     * The address the list is built around; it may come from the intent, the location fix, a map
     * tap or a chosen search tip.
     */
    Address mCurrentAddress;
    /**
     * Only the reply to this most recent query is applied in onRegeocodeSearched; replies to
     * earlier queries still in flight are ignored.
     */
    private RegeocodeQuery mPendingRegeocodeQuery;
    /**
     * Incremented by each poiSearch; a callback carrying an older number returns without touching
     * the list, e.g. with searches 1 and 2 in flight, reply 1 sees mPoiSearchSeq 2 and stops.
     */
    private int mPoiSearchSeq;
    private PoiAdapter mPoiAdapter;
    /**
     * Backing list of mPoiAdapter: the current address first, then saved addresses in MAP_MODEL,
     * then POI results.
     */
    private List<Address> addresses = new ArrayList<>();
    private PoiAdapter mSearchPoiAdapter;

    /**
     * The row yesClick returns; null until poiSearch or a row click sets it.
     */
    private Address mPreSelectedAddress;
    private List<Address> mUserAddressList = new ArrayList<>();

    /**
     * Values of the "model" intent extra; MAP_MODEL adds the user's saved addresses to the list,
     * USER_MODEL leaves them out.
     */
    public static final int MAP_MODEL = 1;
    public static final int USER_MODEL = 2;
    private int mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_switch);
        // A missing extra falls back to MAP_MODEL.
        mModel = getIntent().getIntExtra("model", MAP_MODEL);
        // The name of this city is read immediately for tvCity and later for every search.
        mResultCity = SPUtil.getCity(mContext);
        tvCity.setText(mResultCity.getName());
        //初始化界面
        ViewGroup rootViewGroup = (ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content);

        // Both slide animations scroll the whole window through this decor view.
        decorView = getWindow().getDecorView();

        // The search pop-up is built once here: its EditText, result list and cancel button are
        // wired before the PopupWindow is created around them.
        View popupView = mLayoutInflater.inflate(R.layout.view_address_popupwindow, rootViewGroup, false);
        edtSearch = (EditText) popupView.findViewById(R.id.edtSearch);
        edtSearch.addTextChangedListener(this);
        // Half a second after the box gains focus, a synthetic down/up pair at coordinates 0,0 is
        // dispatched to the box itself, as if it had been tapped.
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (hasFocus) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                            view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                        }
                    }, 500);

                }
            }
        });

        rvSearchAddress = (RecyclerView) popupView.findViewById(R.id.rvSearchAddress);

        rvSearchAddress.setLayoutManager(new LinearLayoutManager(mContext));

        mSearchPoiAdapter = new PoiAdapter(searchAddressList);
        // Picking a tip makes it the current address, recenters the map, rebuilds the main list
        // around it, then closes the pop-up and scrolls the window back.
        mSearchPoiAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Address address = searchAddressList.get(rvSearchAddress.getChildAdapterPosition(view));
                mCurrentAddress = address;
                showLatLng(new LatLng(Double.parseDouble(mCurrentAddress.getLatitude()), Double.parseDouble(mCurrentAddress.getLongitude())));
                poiSearch(mCurrentAddress);
                dismissPopupWindow();
                slideToNormal();
            }
        });
        rvSearchAddress.setAdapter(mSearchPoiAdapter);
        mPopupWindow = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // An empty BitmapDrawable background is still a non-null background, which PopupWindow
        // relies on for closing on outside touch and back press on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.setTouchable(true);

        // Every dismissal, whether from cancel, back or a picked tip, scrolls the window back
        // down.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                slideToNormal();
            }
        });

        ButterKnife.findById(popupView, R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIUtils.closeKeyBox(mContext);
                dismissPopupWindow();
            }
        });

        // mapView.onCreate must receive the saved state before getMap is used.
        mapView = (MapView) findViewById(R.id.mapView);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        // A tap reverse-geocodes the tapped point and recenters the map on it.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                locationToAddress(latLng);
                showLatLng(latLng);
            }
        });
        // Only ACTION_DOWN is inspected; the flag is cleared in onCameraChangeFinish.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                final int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        isTouchMap = true;
                        break;
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Reverse geocodes the new camera center only when the move followed a touch, then
                // resets the flag so later programmatic moves do not trigger it.
                if (isTouchMap) {
                    locationToAddress(cameraPosition.target);
                    showLatLng(cameraPosition.target);
                    isTouchMap = false;
                }
            }
        });

        // Must run before location(), because poiSearch copies mUserAddressList into the list.
        fillUserAddress();

        // Null when the caller passed no address; location() then builds one from the fix.
        mCurrentAddress = getIntent().getParcelableExtra("address");
        location();

        rvAddress.setLayoutManager(new LinearLayoutManager(mContext));
        mPoiAdapter = new PoiAdapter(addresses);
        // Marks the tapped row selected, unselects the previous selection when it is a different
        // object, and records it for yesClick.
        mPoiAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Address address = addresses.get(rvAddress.getChildAdapterPosition(view));
                address.setSelected(true);
                if (mPreSelectedAddress != null && mPreSelectedAddress != address) {
                    mPreSelectedAddress.setSelected(false);
                }
                mPreSelectedAddress = address;
                mPoiAdapter.notifyDataSetChanged();
            }
        });
        rvAddress.setAdapter(mPoiAdapter);

        // After 500 ms, centers on the city: a bounds of a single point with 20 px padding, then
        // zoom level 15.
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LatLngBounds bounds = LatLngBounds.builder().
                        include(new LatLng(mResultCity.getLatitude(), mResultCity.getLongitude())).build();
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));// 缩放
            }
        }, 500);
    }

    /**
     * Copies the saved user addresses that have both latitude and longitude into mUserAddressList;
     * in USER_MODEL the list stays empty.
     */
    private void fillUserAddress() {
        if (mModel == MAP_MODEL) {
            User user = SPUtil.getUser(mContext);
            List<Address> addressList = user.getAddresses();
            if (addressList != null && addressList.size() > 0) {
                for (Address address : addressList) {
                    String latitude = address.getLatitude();
                    String longitude = address.getLongitude();
                    // TextUtils.isEmpty is true for both null and zero-length strings, so either
                    // missing coordinate skips the entry.
                    if (!TextUtils.isEmpty(latitude)
                            && !TextUtils.isEmpty(longitude)) {
                        mUserAddressList.add(address);
                    }
                }
            }
        }
    }

    @OnClick(R.id.llPopupAddressSearch)
    public void popupAddressSearchClick() {
        slideToSearch();
    }

    @OnClick(R.id.tvCity)
    public void cityClick() {
        // Request code 100; onActivityResult checks only the result code, not this request code.
        startActivityForResult(new Intent(this, CitySelectorActivity.class), 100);
    }

    @OnClick(R.id.ibRightOpt)
    public void yesClick() {
        if (mPreSelectedAddress != null) {
            String roadName = mPreSelectedAddress.getRoadname();
            // Strips the marker poiSearch added, so a road name "[当前]X" is returned as "X".
            if (!TextUtils.isEmpty(roadName) && roadName.startsWith("[当前]")) {
                mPreSelectedAddress.setRoadname(roadName.substring("[当前]".length()));
            }
            // City id and full name come from mResultCity at the moment of confirming.
            mPreSelectedAddress.setCityId(mResultCity.getAreaId());
            // 设置城市
            mPreSelectedAddress.setCityName(mResultCity.getFullName());
            Intent intent = new Intent();
            intent.putExtra("address", mPreSelectedAddress);
            // The caller receives result code 100 with the address under the "address" key.
            setResult(100, intent);
            finish();
        } else {
            ToastUtils.show(mContext, "请选择一个地址哦");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only HomeFragment.RESULT_CODE replaces the city, and data is read without a check, so
        // that result must carry an intent with "city".
        if (resultCode == HomeFragment.RESULT_CODE) {
            mResultCity = data.getParcelableExtra("city");
            tvCity.setText(mResultCity.getName());
        }
    }

    private void dismissPopupWindow() {
        mPopupWindow.dismiss();
    }

    /**
     * 搜索列表消失滚动
     */
    private void slideToNormal() {
        // Animates the window scroll from the action bar's height back to 0 over 500 ms.
        int slideHeight = rlActionBar.getHeight();
        ValueAnimator valueAnim = ValueAnimator.ofInt(slideHeight, 0);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (Integer) animation.getAnimatedValue();
                decorView.scrollTo(0, y);
            }
        });
        valueAnim.setDuration(500);
        valueAnim.start();
    }

    /**
     * 搜索列表滚动
     */
    private void slideToSearch() {
        // Scrolls the window up by the action bar's height in 300 ms; the end listener is attached
        // after start but still fires, since the animation ends later.
        int slideHeight = rlActionBar.getHeight();
        ValueAnimator valueAnim = ValueAnimator.ofInt(0, slideHeight);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int y = (Integer) animation.getAnimatedValue();
                decorView.scrollTo(0, y);
            }
        });
        valueAnim.setDuration(300);
        valueAnim.start();
        valueAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils.e("anim end...");
                // The pop-up is anchored under the action bar only once the scroll has finished.
                mPopupWindow.showAsDropDown(rlActionBar);
            }
        });
    }

    private void poiSearch(Address address) {
        // The list is cleared and rebuilt synchronously; POI results are appended later by the
        // callback.
        addresses.clear();
        // Captured by the callback so it can tell whether a newer search has started since.
        final int searchSeq = ++mPoiSearchSeq;
        // The marker is added only once; a null road name becomes "[当前]null" through string
        // concatenation.
        if (address.getRoadname() == null || !address.getRoadname().startsWith("[当前]")) {
            address.setRoadname("[当前]" + address.getRoadname());
        }
        address.setSelected(true);
        addresses.add(address);

        if (mModel == MAP_MODEL) {
            // 添加用户保存的地址
            addresses.addAll(mUserAddressList);
        }
        // The current address is the default selection, so yesClick works without a row tap.
        mPreSelectedAddress = address;
        String keyWord = address.getDetailAddress();
        // Without a detail address no POI search is sent and the list holds only the current and
        // saved addresses.
        if (!TextUtils.isEmpty(keyWord)) {
            // The city name is prefixed when missing, e.g. city "A" and keyword "B Road" becomes
            // "AB Road".
            if (!keyWord.startsWith(mResultCity.getName())) {
                keyWord = mResultCity.getName() + keyWord;
            }
            final PoiSearch.Query query = new PoiSearch.Query(keyWord, "", mResultCity.getName());
            // First page, at most five POIs.
            query.setPageSize(5);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);//设置查询页码
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (searchSeq != mPoiSearchSeq) {
                        return;
                    }
                    // rCode 0 means success; on any other code the list keeps only its synchronous
                    // entries, yet the adapter is still refreshed.
                    if (rCode == 0) {
                        List<PoiItem> pois = poiResult.getPois();
                        if (pois != null && pois.size() > 0) {
                            for (PoiItem item : pois) {
                                Address address = new Address();
                                address.setDetailAddress(item.getSnippet());
                                LatLonPoint latLonPoint = item.getLatLonPoint();
                                address.setLatitude("" + latLonPoint.getLatitude());
                                address.setLongitude("" + latLonPoint.getLongitude());
                                address.setRoadname(item.getTitle());
                                addresses.add(address);
                            }
                        }
                    }
                    mPoiAdapter.notifyDataSetChanged();
                }

                @Override
                public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

                }
            });
            poiSearch.searchPOIAsyn();
        }
    }

    private void location() {
        // Stops any earlier locator so only one reports back.
        if (locationHelper != null) locationHelper.stopLocate();
        locationHelper = new LocateUtil(mContext);
        locationHelper.setLocateCallBack(new LocateUtil.LocateCallBack() {
            @Override
            public void onLocationSuccess(String city, double longitude, double latitude) {
                // With no address passed in, the fix and its road, district and description become
                // the current address; otherwise the fix coordinates are ignored and the passed
                // address is shown.
                if (mCurrentAddress == null) {
                    String locationAddress = locationHelper.getAddressDesc();
                    String locationRoad = locationHelper.getRoad();
                    String locationDistrict = locationHelper.getDistrict();
                    mCurrentAddress = new Address();
                    mCurrentAddress.setLatitude("" + latitude);
                    mCurrentAddress.setLongitude("" + longitude);
                    mCurrentAddress.setDetailAddress(locationAddress);
                    mCurrentAddress.setRoadname(locationRoad);
                    mCurrentAddress.setDistrictName(locationDistrict);
                    poiSearch(mCurrentAddress);
                    LatLng latLng = new LatLng(latitude, longitude);
                    showLatLng(latLng);
                } else {
                    poiSearch(mCurrentAddress);
                    // A passed address must have coordinates that parse as doubles, or parseDouble
                    // throws.
                    LatLng latLng = new LatLng(Double.parseDouble(mCurrentAddress.getLatitude()), Double.parseDouble(mCurrentAddress.getLongitude()));
                    showLatLng(latLng);
                }

            }

            @Override
            public void onLocationFail(String errTip) {
                // A failed fix shows a toast only; no list is built.
                ToastUtils.show(mContext, "定位失败");
            }
        });
        locationHelper.startLocate();
    }

    /**
     * Clears every map overlay, then after 500 ms centers on the point with 20 px padding and
     * zooms to 15, the same sequence as the city centering in onCreate.
     */
    private void showLatLng(LatLng latLng) {
        aMap.clear();
        final LatLngBounds bounds = LatLngBounds.builder().include(latLng).build();
        mapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            }
        }, 500);
    }

    /**
     * 地址转坐标
     */
    private void addressToLocation(String locationName, String city) {
        // Forward geocoding; the reply goes to onGeocodeSearched, which does nothing with it.
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(locationName, city);// 第一个参数表示地址，第二个参数表示查询城市
        geocoderSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求

    }

    /**
     * 坐标转地址
     */
    private void locationToAddress(LatLng latLng) {
        // A fresh address holding only coordinates becomes current at once; the reply fills in
        // road, detail and district.
        mCurrentAddress = new Address();
        mCurrentAddress.setLatitude("" + latLng.latitude);
        mCurrentAddress.setLongitude("" + latLng.longitude);

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        GeocodeSearch geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Searches within 200 m of the point, in the "autonavi" coordinate type.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        // Remembered so that onRegeocodeSearched applies only this query's reply.
        mPendingRegeocodeQuery = query;
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without a network, a toast is shown instead of a tip request.
        if (!NetworkUtils.isNetwkAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error_msg), Toast.LENGTH_SHORT).show();
        } else {
            String newText = s.toString().trim();
            // A new Inputtips is created on each text change; each reply clears and refills
            // searchAddressList, so whichever reply arrives last wins.
            Inputtips inputTips = new Inputtips(mContext, new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tipList, int rCode) {
                    searchAddressList.clear();
                    if (rCode == 0) {// 正确返回
                        for (int i = 0; i < tipList.size(); i++) {
                            Tip tip = tipList.get(i);
                            // A tip without a point cannot be placed on the map and is skipped.
                            if (tip.getPoint() == null) {
                                continue;
                            }
                            Address address = new Address();
                            address.setLatitude("" + tip.getPoint().getLatitude());
                            address.setLongitude("" + tip.getPoint().getLongitude());
                            address.setRoadname(tip.getName());
                            address.setDetailAddress(tip.getDistrict());
                            searchAddressList.add(address);
                        }
                    }
                    mSearchPoiAdapter.notifyDataSetChanged();
                }
            });
            try {
                // Empty or whitespace-only text sends no request, so the list keeps its previous
                // tips.
                if (!TextUtils.isEmpty(newText)) {
                    if (!newText.startsWith(mResultCity.getName())) {
                        // Same city prefixing as poiSearch, and the city name also limits the tip
                        // search.
                        newText = mResultCity.getName() + newText;
                    }
                    inputTips.requestInputtips(newText, mResultCity.getName());// 第一个参数表示提示关键字，第二个参数表示城市
                }
            } catch (Exception e) {
                // Exceptions thrown while requesting tips are only logged.
                LogUtils.i(e);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A null result passes this check and falls through to the rCode branches.
        if (result != null && result.getRegeocodeQuery() != mPendingRegeocodeQuery) {
            return;
        }
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                List<RegeocodeRoad> roads = regeocodeAddress.getRoads();
                if (roads != null && roads.size() > 0) {
                    // The road name prefers the first nearby road, then the street of the street
                    // number, then the building name.
                    RegeocodeRoad road = roads.get(0);
                    mCurrentAddress.setRoadname(road.getName());
                } else {
                    StreetNumber sn = regeocodeAddress.getStreetNumber();
                    if (sn != null) {
                        mCurrentAddress.setRoadname(sn.getStreet());
                    } else {
                        mCurrentAddress.setRoadname(regeocodeAddress.getBuilding());
                    }
                }
                mCurrentAddress.setDetailAddress(regeocodeAddress.getFormatAddress());
                mCurrentAddress.setDistrictName(regeocodeAddress.getDistrict());
                // The reverse-geocoded spot becomes the head of a rebuilt list.
                poiSearch(mCurrentAddress);
            } else {
                Toast.makeText(mContext, "地址转换出问题啦，换个地址吧~", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "网络出现问题，再试一次吧~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        if (locationHelper != null) {
            locationHelper.stopLocate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }
}
