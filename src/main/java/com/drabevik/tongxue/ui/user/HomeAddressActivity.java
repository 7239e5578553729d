/*
 * Lets the user search for a place within a chosen city and save it as an address. onCreate reads
 * the stored city from SPUtil and wires the search box, whose every text change starts an
 * asynchronous AMap POI search scoped to that city. The results become Address objects in
 * searchAddressList, the same list instance the PoiAdapter renders, so the list is mutated in
 * place and then notifyDataSetChanged is called. Tapping a result stamps it with the city, hands
 * it to the presenter and sets the activity result. The presenter's success callback,
 * optAddressSucc, finishes the activity. The city can be swapped through CitySelectorActivity,
 * whose answer arrives in onActivityResult.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Address;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.net.NetworkUtils;
import com.drabevik.tongxue.presenter.user.AddressEditorPresenter;
import com.drabevik.tongxue.presenter.user.AddressEditorPresenterImpl;
import com.drabevik.tongxue.ui.CitySelectorActivity;
import com.drabevik.tongxue.ui.HomeFragment;
import com.drabevik.tongxue.ui.adapter.PoiAdapter;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.view.user.AddressEditorView;
import com.tubb.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAddressActivity extends MvpActivity<AddressEditorView, AddressEditorPresenter>
  implements AddressEditorView, TextWatcher, GeocodeSearch.OnGeocodeSearchListener {
  private EditText edtSearch;
  private RecyclerView rvSearchAddress;
  private PoiAdapter mSearchPoiAdapter;
  /**
   * Shared with mSearchPoiAdapter by reference; it must be cleared and refilled, never reassigned,
   * or the adapter would keep showing the old list.
   */
  private List<Address> searchAddressList = new ArrayList<>();
  private TextView tvCity;
  Address mCurrentAddress;
  /**
   * Starts as the stored city, is replaced by onActivityResult and is mutated with the tapped
   * result's coordinates before being returned to the caller.
   */
  Area mResultCity;
  @Bind(R.id.ll_address_bg) LinearLayout ll_address_bg;
  @Bind(R.id.tv_address_bg) TextView tv_address_bg;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_address);
    // The name of this city is shown at once and prefixed to search text, so it must be loaded
    // before the listeners below can fire.
    mResultCity = SPUtil.getCity(mContext);
    edtSearch = (EditText) findViewById(R.id.edtSearch);
    tvCity = (TextView) findViewById(R.id.tvCity);
    tvCity.setText(mResultCity.getName());
    edtSearch.addTextChangedListener(this);
    edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(final View view, boolean b) {
        if (b) {
          // simulate a tap shortly after focus is gained
          new Handler().postDelayed(new Runnable() {
            @Override public void run() {
              view.dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                  MotionEvent.ACTION_DOWN, 0, 0, 0));
              view.dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                  MotionEvent.ACTION_UP, 0, 0, 0));
            }
          }, 500);
        }
      }
    });

    rvSearchAddress = (RecyclerView) findViewById(R.id.rvSearchAddress);
    rvSearchAddress.setLayoutManager(new LinearLayoutManager(mContext));
    mSearchPoiAdapter = new PoiAdapter(searchAddressList);
    mSearchPoiAdapter.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // getChildPosition gives the adapter position of the tapped row, which indexes
        // searchAddressList directly because the adapter was built on that list.
        Address searchAddress =
          searchAddressList.get(rvSearchAddress.getChildPosition(v));
        searchAddress.setCityId(mResultCity.getAreaId());
        searchAddress.setCityName(mResultCity.getFullName());
        mCurrentAddress = searchAddress;
        // The activity does not finish here; it closes only when the presenter reports success via
        // optAddressSucc, carrying the result set just below.
        presenter.addAddress(mCurrentAddress);
        // These strings were built at the search callback from the POI's numeric coordinates, so
        // parsing them back yields the same doubles.
        mResultCity.setLatitude(Double.parseDouble(searchAddress.getLatitude()));
        mResultCity.setLongitude(Double.parseDouble(searchAddress.getLongitude()));
        Intent data = new Intent();
        data.putExtra("city", mResultCity);
        setResult(HomeFragment.RESULT_CODE, data);
      }
    });
    rvSearchAddress.setAdapter(mSearchPoiAdapter);
  }

  @OnClick(R.id.tvCity) public void cityClick() {
    // The request code 100 is not checked on return; onActivityResult looks only at the result
    // code.
    startActivityForResult(new Intent(this, CitySelectorActivity.class), 100);
  }

  @Override public void showDialog(String msg) {
  }

  @Override public void dismissDialog() {
  }

  @Override public void showMsg(String msg) {
  }

  /**
   * Finishing here delivers the "city" result already set when the address was tapped.
   */
  @Override public void optAddressSucc(Address address) {
    finish();
  }

  @NonNull @Override public AddressEditorPresenter createPresenter() {
    return new AddressEditorPresenterImpl(mContext);
  }

  @Override public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

  }

  @Override public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    // When offline, only a toast is shown; the current results and hint are left untouched.
    if (!NetworkUtils.isNetwkAvailable(mContext)) {
      Toast.makeText(mContext, mContext.getResources().getString(R.string.network_error_msg), Toast.LENGTH_SHORT).show();
    }else{

      String newText = s.toString().trim();
      try {
        if (!TextUtils.isEmpty(newText)) {
          // The city name is prepended unless already present. For example, with city "Hangzhou",
          // typing "West Lake" searches "HangzhouWest Lake", while "Hangzhou station" is sent
          // unchanged.
          if (!newText.startsWith(mResultCity.getName())) {
            newText = mResultCity.getName() + newText;
          }
          PoiSearch.Query query = new PoiSearch.Query(newText, "", mResultCity.getName());
          LogUtils.e("mResultCity.getName():" + mResultCity.getName().toString());
          query.setPageSize(20);// 设置每页最多返回多少条poiitem
          query.setPageNum(0);// 设置查第一页

          // A new search starts on every keystroke; each callback clears and refills the shared
          // list, so whichever response arrives last decides what is shown.
          PoiSearch poiSearch = new PoiSearch(this, query);
          poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override public void onPoiSearched(PoiResult poiResult, int code) {
              LogUtils.e("code:" + code + "poiResult:" + poiResult);
              // The list is cleared before the code is checked, so a failed search (any code other
              // than 0) leaves an empty list while the hint text stays as it was.
              searchAddressList.clear();
              if (code == 0) {
                for (int i = 0; i < poiResult.getPois().size(); i++) {
                  PoiItem tip = poiResult.getPois().get(i);
                  LogUtils.e("tip" + i + ":" + tip.toString());
                  Address mAddress = new Address();
                  mAddress.setLatitude("" + tip.getLatLonPoint().getLatitude());
                  mAddress.setLongitude("" + tip.getLatLonPoint().getLongitude());
                  mAddress.setRoadname(tip.getTitle());
                  mAddress.setDetailAddress(tip.getSnippet());
                  searchAddressList.add(mAddress);
                }
                // With results, the hint banner is hidden; with zero results, it is shown with a
                // "no results found" message instead.
                if (poiResult.getPois().size() > 0) {
                  ll_address_bg.setVisibility(View.GONE);
                  tv_address_bg.setText("完善信息，获取更多精准推荐");
                } else {
                  tv_address_bg.setText("没有搜索到任何结果");
                  ll_address_bg.setVisibility(View.VISIBLE);
                }
              }
              mSearchPoiAdapter.notifyDataSetChanged();
            }

            @Override public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int i) {

            }
          });
          poiSearch.searchPOIAsyn();
        } else {
          // Empty or whitespace-only text restores the banner with its default prompt and empties
          // the list.
          ll_address_bg.setVisibility(View.VISIBLE);
          tv_address_bg.setText("完善信息，获取更多精准推荐");
          searchAddressList.clear();
          mSearchPoiAdapter.notifyDataSetChanged();
        }
      } catch (Exception e) {
        LogUtils.i(e);
      }
    }
  }

  @Override public void afterTextChanged(Editable editable) {

  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any return carrying HomeFragment.RESULT_CODE is assumed to include a "city" parcelable;
    // later searches use the new city name.
    if (resultCode == HomeFragment.RESULT_CODE) {
      mResultCity = data.getParcelableExtra("city");
      tvCity.setText(mResultCity.getName());
    }
  }

  @OnClick(R.id.tvCancel) public void tvCancel(){
    finish();
  }
}
