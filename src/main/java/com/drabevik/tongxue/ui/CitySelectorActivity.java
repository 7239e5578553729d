/*
 * Lets the user pick a city, either from the list the presenter supplies or from a header showing
 * the city found by device location. Locating starts in onCreate, and a located city name is then
 * looked up by the presenter. Only a successful lookup sets isLocationSucc and locationArea, which
 * decide whether a header tap selects that city or retries locating. Selecting a city starts
 * FetchRegionService for it, returns it as the "city" extra with HomeFragment.RESULT_CODE, and
 * finishes the activity.
 */
package com.drabevik.tongxue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.amap.LocateUtil;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.presenter.CitySelectorPresenter;
import com.drabevik.tongxue.presenter.CitySelectorPresenterImpl;
import com.drabevik.tongxue.ui.adapter.CitySelectorAdapter;
import com.drabevik.tongxue.ui.base.FetchRegionService;
import com.drabevik.tongxue.ui.base.SectionBar;
import com.drabevik.tongxue.ui.message.CloseAppEvent;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.CitySelectorView;

import com.tubb.common.NavUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CitySelectorActivity extends MvpActivity<CitySelectorView, CitySelectorPresenter>
        implements CitySelectorView {


    @Bind(R.id.lvCity)
    ListView lvCity;
    @Bind(R.id.sbCity)
    SectionBar sbCity;

    @Bind(R.id.tvName)
    TextView tvHeaderCity;
    @Bind(R.id.tvSection)
    TextView tvHeaderSection;

    LocateUtil locateUtil;
    /**
     * True only after the presenter has matched the located city; a location failure sets it back
     * to false.
     */
    boolean isLocationSucc = false;
    Area locationArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_selector);
        setNavTitle("选择城市");
        initLocation();
        presenter.fetchCitys();
    }

    private void initLocation() {
        tvHeaderSection.setText("定位城市");
        tvHeaderCity.setText("正在定位...");
        locateUtil = new LocateUtil(getApplicationContext());
        // Success only hands the city name to the presenter; the header text changes later, in
        // fetchCitySucc or fetchCityFail.
        locateUtil.setLocateCallBack(new LocateUtil.LocateCallBack() {
            @Override
            public void onLocationSuccess(String city, double longitude, double latitude) {
                presenter.fetchCity(city);
            }

            @Override
            public void onLocationFail(String err) {
                isLocationSucc = false;
                tvHeaderCity.setText("定位失败，点击重试");
            }
        });
        locateUtil.startLocate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Locating stops whenever the activity leaves the screen, and locationClick can start it
        // again.
        locateUtil.stopLocate();
    }

    @NonNull
    @Override
    public CitySelectorPresenter createPresenter() {
        return new CitySelectorPresenterImpl(this);
    }

    @Override
    public void setLvCity(final List<Area> citys) {
        // The item listener reads from the same list that was given to the adapter, so a row's
        // position maps straight to its city.
        final CitySelectorAdapter adapter = new CitySelectorAdapter(this, citys);
        lvCity.setAdapter(adapter);

        //设置字母导航触摸监听
        sbCity.setListView(lvCity);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Area city = citys.get(position);
                selectedCity(city);
            }
        });

    }

    private void selectedCity(Area city) {
        if (city != null) {
            // Region data is requested from the service before any navigation, on every selection
            // path.
            fetchAreaRegion(city);
            // The first-run screen sends "tag": the chosen city is kept and the app opens.
            if (getIntent().getStringExtra("tag") != null) {
                SPUtil.saveCity(this, city);
                NavUtils.toActivity(this, MainActivity.class);
                EventBus.getDefault().post(new CloseAppEvent());
            }
            // The result is set and the activity finishes in both cases, including after
            // MainActivity was opened.
            Intent intent = new Intent();
            intent.putExtra("city", city);
            setResult(HomeFragment.RESULT_CODE, intent);
            finish();
        }
    }

    private void fetchAreaRegion(Area city) {
        Intent intent = new Intent(this, FetchRegionService.class);
        intent.putExtra("cityId", city.getAreaId());
        startService(intent);
    }

    @Override
    public void fetchCitySucc(Area area) {
        isLocationSucc = true;
        locationArea = area;
        tvHeaderCity.setText(area.getName());
    }

    @Override
    public void fetchCityFail() {
        // The flag is left as it is here, so a header tap restarts locating unless an earlier
        // lookup succeeded.
        tvHeaderCity.setText("服务城市中不包含此城市");
    }

    @OnClick(R.id.tvName)
    public void locationClick() {
        // Example: after fetchCitySucc a tap selects locationArea; after a location failure the
        // header shows the locating text again and a new attempt begins.
        if (isLocationSucc) {
            selectedCity(locationArea);
        } else {
            tvHeaderCity.setText("正在定位...");
            locateUtil.startLocate();
        }
    }
}
