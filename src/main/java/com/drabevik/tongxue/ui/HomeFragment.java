/*
 * Runs the home screen of an MVP setup. It shows a store count, store cards and an auto-scrolling
 * banner pager, and opens the detail and list screens. On the first view creation it asks the
 * presenter for locally stored data and renders it, then starts location. Either location outcome
 * calls presenter.fetchCity, and fetchCitySucc saves the city and coordinates and requests fresh
 * home data, which fetchDataSucc renders and caches. A city picked in CitySelectorActivity returns
 * through onActivityResult and triggers the same fetch. The longitude and latitude fields,
 * mLocalData and the values kept through SPUtil are the state shared across these callbacks.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.amap.LocateUtil;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.Banner;
import com.drabevik.tongxue.model.entity.HomeData;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.HomePresenter;
import com.drabevik.tongxue.presenter.HomePresenterImpl;
import com.drabevik.tongxue.ui.base.BannerAutoScroll;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.store.CourseListActivity;
import com.drabevik.tongxue.ui.store.EventDetailActivity;
import com.drabevik.tongxue.ui.store.StoreDetailActivity;
import com.drabevik.tongxue.ui.store.StoreListActivity;
import com.drabevik.tongxue.ui.store.StoreMapListActivity;
import com.drabevik.tongxue.ui.store.StoreSearchActivity;
import com.drabevik.tongxue.ui.strategy.StrategyActivity;
import com.drabevik.tongxue.ui.user.SpecialActivity;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.HomeView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.common.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends MvpFragment<HomeView, HomePresenter> implements HomeView, LocateUtil.LocateCallBack {

    /**
     * Request code for the city picker; onActivityResult checks only the result code, never this
     * value.
     */
    private static final int REQ_CODE = 100;
    /**
     * The result code onActivityResult accepts as a city chosen in the picker.
     */
    public static final int RESULT_CODE = 101;
    /**
     * deviceWidth is set in onViewCreated, and bannerHeight is half of it, so a 1080-pixel-wide
     * screen gets a 1080x540 banner.
     */
    private int deviceWidth;
    @Bind(R.id.tvCity)  TextView tvCity;
    @Bind(R.id.vpBanner) ViewPager vpBanner;
    @Bind(R.id.llBannerCycleContainer) LinearLayout llBannerCycleContainer;
    @Bind(R.id.tvStoreCount) TextView tvStoreCount;
    @Bind(R.id.tvStoreTitle) TextView tvStoreTitle;
    @Bind(R.id.llStoreContainer) LinearLayout llStoreContainer;
    @Bind(R.id.tvXkgl) TextView tvXkgl;
    private int bannerHeight;
    private BannerAutoScroll bannerAutoScroll;
    /**
     * Runs the delayed rendering from fillHomeData; onDestroyView drops its pending callbacks.
     */
    Handler mHandler = new Handler();
    /**
     * Lives on the fragment instance, not the view, so a recreated view re-renders it without
     * locating again.
     */
    HomeData mHomeData;

    /**
     * Set by fetchLocalDataSucc before location starts; fetchCitySucc and onActivityResult read
     * and update its city and user.
     */
    HomePresenterImpl.LocalData mLocalData;

    LocateUtil mLocationUtil;
    /**
     * The last known coordinates, from a location fix or from the stored fallback; the list
     * screens receive them as extras.
     */
    double longitude;
    double latitude;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deviceWidth = UIUtils.getDeviceWidth(getActivity());
        bannerHeight = deviceWidth / 2;
        vpBanner.setLayoutParams(new RelativeLayout.LayoutParams(deviceWidth, bannerHeight));
        // Shows the stored city name right away, before any location result arrives.
        tvCity.setText(SPUtil.getCity(getActivity()).getName());

        // Location is only set up while nothing has been fetched yet, so mLocationUtil can stay
        // null, which onDestroy allows for.
        if(mHomeData == null) {
            mLocationUtil = new LocateUtil(getActivity());
            mLocationUtil.setLocateCallBack(this);
            presenter.fetchLocalData();
        } else {
            fillHomeData(mHomeData);
        }
    }

    @OnClick(R.id.tvCity)
    public void citySelectorClick() {
        startActivityForResult(new Intent(getActivity(), CitySelectorActivity.class), REQ_CODE);
    }

    @OnClick(R.id.flSearch)
    public void searchClick(){
        NavUtils.toActivity(getActivity(),StoreSearchActivity.class);
    }

    @NonNull @Override public HomePresenter createPresenter() {
        return new HomePresenterImpl(getActivity());
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_home;
    }

    /**
     * Caches the result so onViewCreated can re-render it after the view is recreated.
     */
    @Override public void fetchDataSucc(HomeData homeData) {
        mHomeData = homeData;
        fillHomeData(homeData);
    }

    /**
     * The cached data is drawn first, and locating starts only after mLocalData is assigned,
     * because fetchCitySucc writes mLocalData.city.
     */
    @Override public void fetchLocalDataSucc(HomePresenterImpl.LocalData localData) {
        mLocalData = localData;
        fillHomeData(mLocalData.homeData);
        mLocationUtil.startLocate();
    }

    /**
     * Does nothing for null data. An empty or null store or banner list leaves the views already
     * shown in place. Banners are posted at 50 ms and stores at 100 ms, so the banner renders
     * first.
     */
    private void fillHomeData(final HomeData homeData) {
        if (homeData != null) {
            tvStoreCount.setText(String.valueOf(homeData.getStoreCount()));

            final List<Store> stores = homeData.getStores();
            if (stores != null && stores.size() > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        showStores(stores);
                    }
                }, 100);
            }

            final List<Banner> banners = homeData.getBanners();
            if (banners != null && banners.size() > 0) {
                mHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        showBanners(banners);
                    }
                }, 50);
            }
        }
    }

    /**
     * The intent must carry a parcelable "city". Nothing happens unless mLocalData already has a
     * city and the picked area id differs from it, so picking the current city saves and fetches
     * nothing.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CODE) {
            Area city = data.getParcelableExtra("city");
            if (mLocalData != null && mLocalData.city != null && mLocalData.city.getAreaId() != city.getAreaId()) {
                SPUtil.saveCity(getActivity(), city);
                mLocalData.city = city;
                tvCity.setText(city.getName());
                User user = mLocalData.user;
                if(user != null && user.getChilds() != null && user.getChilds().size() > 0) {
                    // The request uses the picked Area's own coordinates, not the longitude and
                    // latitude fields, and the first child's age as the age group; with no
                    // children it passes "".
                    fetchData(city, user.getChilds().get(0).getChildAge());
                } else {
                    fetchData(city, "");
                }
            }
        }
    }

    /**
     * Rebuilds the store list from scratch: removeAllViews first, then one inflated item_store
     * card per store, in list order.
     */
    private void showStores(final List<Store> stores) {
        tvStoreTitle.setVisibility(View.VISIBLE);
        llStoreContainer.removeAllViews();
        for(final Store store : stores) {
            final View storeView = LayoutInflater.from(getActivity()).inflate(R.layout.item_store, llStoreContainer, false);
            ImageView ivStoreHeader = ButterKnife.findById(storeView, R.id.ivStoreHeader);
            TextView tvStoreName = ButterKnife.findById(storeView, R.id.tvStoreName);
            RatingBar rbStore = ButterKnife.findById(storeView, R.id.rbStore);
            TextView tvAgeGroupName = ButterKnife.findById(storeView, R.id.tvAgeGroupName);
            TextView tvDistrictName = ButterKnife.findById(storeView, R.id.tvDistrictName);
            TextView tvDistance = ButterKnife.findById(storeView, R.id.tvDistance);
            FlowLayout flCategory = ButterKnife.findById(storeView, R.id.flCategory);

            ImageLoader.getInstance().displayImage(store.getCoverUrl(), ivStoreHeader, ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            tvStoreName.setText(store.getStoreName());
            rbStore.setRating(store.getTotalRating());
            tvAgeGroupName.setText(store.getAgeGroupNames());
            tvDistrictName.setText(store.getDistrictName());
            tvDistance.setText(store.getDist());

            // Each non-empty name from splitCatnames becomes a tag view in the card's FlowLayout;
            // empty names are skipped.
            for(String cat : store.splitCatnames()) {
                if(!TextUtils.isEmpty(cat)) {
                    TextView tvCategory = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.view_stote_category, flCategory, false);
                    tvCategory.setText(cat);
                    flCategory.addView(tvCategory);
                }
            }
            storeView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                    intent.putExtra("store",store);
                    NavUtils.toActivity(getActivity(), intent);
                }
            });
            // A level of "3" reveals ivVip; each card is freshly inflated, so other levels keep
            // the layout's default visibility.
            if("3".equals(store.getLevel())) {
                ButterKnife.findById(storeView, R.id.ivVip).setVisibility(View.VISIBLE);
            }
            // couponcats is a comma-separated code list. Codes 1, 2 or 3 reveal tvLi, 4 reveals
            // tvHui, 5 reveals tvFan, and other codes are ignored; for example, "1,5" shows tvLi
            // and tvFan.
            String couponcats = store.getCouponcats();
            if (!TextUtils.isEmpty(couponcats)) {
                String[] statusArr = couponcats.split(",");
                // split drops trailing empty strings, so an input of "," yields zero elements and
                // no badge.
                if(statusArr.length > 0) {
                    for (String status : statusArr) {
                        if ("1".equals(status) || "2".equals(status) || "3".equals(status)) {
                            ButterKnife.findById(storeView, R.id.tvLi).setVisibility(View.VISIBLE);
                        } else if ("4".equals(status)) {
                            ButterKnife.findById(storeView, R.id.tvHui).setVisibility(View.VISIBLE);
                        } else if ("5".equals(status)) {
                            ButterKnife.findById(storeView, R.id.tvFan).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            llStoreContainer.addView(storeView);
        }
    }

    /**
     * Builds one page per banner and replaces any running scroller. The click target depends on
     * relationType: null opens SpecialActivity with url, image and title; "1" opens store details;
     * "2" opens course details; "3" opens event details; any other value leaves the page with no
     * click listener.
     */
    private void showBanners(final List<Banner> banners) {
        // Clears the old indicator views so repeated calls do not stack them; BannerAutoScroll
        // receives this container.
        if(llBannerCycleContainer.getChildCount() > 0) {
            llBannerCycleContainer.removeAllViews();
        }
        List<View> viewList = new ArrayList<>(banners.size());
        for (final Banner banner:banners){
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_banner, null);
            ImageView ivImage = (ImageView) view.findViewById(R.id.ivBanner);
            ImageLoader.getInstance().displayImage(banner.getAdImage(),ivImage, ImageDisplayOptUtils.getBannerImageDisplayOpt());
            if (banner.getRelationType()==null){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), SpecialActivity.class);
                        intent.putExtra("url",banner.getAdUrl());
                        intent.putExtra("adImage",banner.getAdImage());
                        intent.putExtra("title",banner.getAdTitle());
                        NavUtils.toActivity(getActivity(), intent);
                    }
                });
            }else if(banner.getRelationType().equals("1")){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Store store = new Store();
                        // The store passed on carries only an id parsed from relationId, and the
                        // parse happens on click, so a non-numeric id fails only at that point.
                        store.setId(Integer.parseInt(banner.getRelationId()));
                        Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                        intent.putExtra("store",store);
                        NavUtils.toActivity(getActivity(), intent);
                    }
                });
            }else if(banner.getRelationType().equals("2")){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),CourseDetailActivity.class);
                        intent.putExtra("courseId",banner.getRelationId());
                        NavUtils.toActivity(getActivity(),intent);
                    }
                });
            }else if(banner.getRelationType().equals("3")){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                        intent.putExtra("eventCat", banner.getRelationId());
                        NavUtils.toActivity(getActivity(), intent);
                    }
                });
            }
            Log.e("gtt",banner.getAdImage()+":"+banner.getAdTitle()+":"+banner.getAdUrl()+":"+banner.getRelationId()+":"+banner.getRelationType()+":"+banner.getId());
            viewList.add(view);
        }
        // The old scroller is stopped before a new one takes over the same pager, so two of them
        // never drive it at once.
        if(bannerAutoScroll != null) {
            bannerAutoScroll.stopScroll();
        }
        bannerAutoScroll = new BannerAutoScroll(getActivity(), vpBanner, viewList, llBannerCycleContainer);
        bannerAutoScroll.startScroll();
    }

    /**
     * Saves the coordinates from the last fix, or the fallback coordinates, with the resolved
     * city. It then sets them onto the city object, because fetchData reads the coordinates from
     * the Area rather than from the fields. It relies on fetchLocalDataSucc having set mLocalData.
     */
    @Override public void fetchCitySucc(Area city) {
        LogUtils.e("fetch fetchCitySucc... ");
        SPUtil.saveLongitude(getActivity(),longitude + "");
        SPUtil.saveLatitude(getActivity(),latitude + "");
        SPUtil.saveCity(getActivity(), city);
        mLocalData.city = city;
        city.setLatitude(latitude);
        city.setLongitude(longitude);
        User user = mLocalData.user;
        if(user != null && user.getChilds() != null && user.getChilds().size() > 0) {
            fetchData(city, user.getChilds().get(0).getChildAge());
        } else {
            fetchData(city, "");
        }
    }

    /**
     * Every value is sent as a string through concatenation; for example, area id 110 with
     * longitude 116.4 becomes "110" and "116.4".
     */
    private void fetchData(Area city, String ageGroup) {
        presenter.fetchHomeData(city.getAreaId() + "",  city.getLongitude() + "", city.getLatitude() + "", ageGroup);
    }

    @Override public void onLocationSuccess(String city, double longitude,double latitude) {
        LogUtils.e("home location succ... "+longitude+" "+latitude);
        // A trailing 市 character is removed from the name before it is shown and used for the city
        // lookup.
        if("市".equals(city.substring(city.length()-1))) {
            city = city.substring(0, city.length() - 1);
        }
        tvCity.setText(city);
        this.longitude = longitude;
        this.latitude = latitude;
        SPUtil.saveLongitude(getActivity(), longitude+"");
        SPUtil.saveLatitude(getActivity(), latitude+"");
        presenter.fetchCity(city);
    }
    /**
     * Falls back to the stored city and the stored coordinate strings, then resolves the city by
     * name. This ends in fetchCitySucc just as a successful fix does.
     */
    @Override
    public void onLocationFail(String err) {
        Area city = SPUtil.getCity(getActivity());
        tvCity.setText(city.getName());
        longitude = Double.parseDouble(SPUtil.getLongitude(getActivity()));
        latitude = Double.parseDouble(SPUtil.getLatitude(getActivity()));
        presenter.fetchCity(city.getName());
        LogUtils.e("home location fail...");
    }

    @OnClick(R.id.tvXkgl)
    public void toStrategy(View view) {
        NavUtils.toActivity(getActivity(),StrategyActivity.class);
    }

    /**
     * The clicked view's tag carries the category ids; String.valueOf turns a missing tag into
     * "null". The title extra is a fixed string chosen by the view id.
     */
    @OnClick({R.id.tvZjtb,R.id.tvXqpy,R.id.tvSeyy})
    public void catClick(View view) {
        Intent intent = new Intent(getActivity(), StoreListActivity.class);
        intent.putExtra("cityId",SPUtil.getCity(getActivity()).getAreaId());
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("catIds", String.valueOf(view.getTag()));
        Log.e("gtt", String.valueOf(view.getTag()));
        switch (view.getId()){
            case R.id.tvZjtb:
                intent.putExtra("title","早教托班");
            break;
            case R.id.tvXqpy:
                intent.putExtra("title","兴趣培养");
            break;
            case R.id.tvSeyy:
                intent.putExtra("title","少儿英语");
            break;
        }
        NavUtils.toActivity(getActivity(),intent);
    }

    /**
     * Opens the course list for the stored city with the current coordinates.
     */
    @OnClick(R.id.llLocation)
    public void locationClick() {
        Intent intent = new Intent(getActivity(), CourseListActivity.class);
        intent.putExtra("cityId",SPUtil.getCity(getActivity()).getAreaId());
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        NavUtils.toActivity(getActivity(), intent);
    }

    /**
     * Same extras as catClick minus the category and title, plus a "km" radius passed as the
     * string "5000".
     */
    @OnClick(R.id.llFiveKm)
    public void fiveKmClick() {
        Intent intent = new Intent(getActivity(),StoreMapListActivity.class);
        intent.putExtra("cityId",SPUtil.getCity(getActivity()).getAreaId());
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("km", "5000");
        NavUtils.toActivity(getActivity(),intent);
    }

    /**
     * Removing pending runnables stops a delayed showStores or showBanners from touching views
     * after they are unbound.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Location is stopped here rather than in onDestroyView, because mLocationUtil belongs to the
     * fragment instance and is created only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLocationUtil != null) {
            mLocationUtil.stopLocate();
        }
    }

    /**
     * Banner scrolling follows the fragment's resume and pause, so it does not run while the
     * screen is not visible.
     */
    @Override public void onResume() {
        super.onResume();
        if(bannerAutoScroll != null) {
            bannerAutoScroll.resume();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if(bannerAutoScroll != null) {
            bannerAutoScroll.pause();
        }
    }
}
