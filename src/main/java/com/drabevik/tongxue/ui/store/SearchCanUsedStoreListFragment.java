/*
 * Lists the stores where a given coupon can be used and opens a store's detail screen on tap.
 * Arguments set by newInstance are read into fields in onCreate, and createPresenter hands those
 * fields, with an empty store list, to SearchCanUsedPresenterImpl. Each resume and each
 * pull-to-refresh asks the presenter to fetchStores. The presenter answers through showDate, which
 * switches between the list and an empty-state text and installs a fresh CanUsedStoreAdapter plus
 * a click listener. The adapter renders one row per Store, reusing views through a ViewHolder kept
 * in each row's tag.
 */
package com.drabevik.tongxue.ui.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Store;
import com.drabevik.tongxue.presenter.store.SearchCanUsedPresenter;
import com.drabevik.tongxue.presenter.store.SearchCanUsedPresenterImpl;
import com.drabevik.tongxue.ui.base.FlowLayout;
import com.drabevik.tongxue.ui.base.ImageDisplayOptUtils;
import com.drabevik.tongxue.view.store.SearchCanUsedView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.common.LogUtils;
import com.tubb.common.NavUtils;
import com.tubb.picker.library.PickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchCanUsedStoreListFragment extends MvpFragment<SearchCanUsedView,SearchCanUsedPresenter>implements SearchCanUsedView {

    @Bind(R.id.lv_event)
    ListView lv_event;
    @Bind(R.id.tv_nemor)
    TextView tv_nemor;
    @Bind(R.id.contentView)
    SwipeRefreshLayout srf_appoint;



    /**
     * These fields are filled from the arguments in onCreate and read by onViewCreated and
     * createPresenter. They stay null or 0.0 when no arguments were set.
     */
    String couponId;
    double longitude,latitude;

    String title;

    /**
     * Packs the ticket name, coupon id and coordinates under the keys that onCreate reads back.
     * The keys, including the capitalised "CouponId", must match on both sides, or the value
     * arrives as null or 0.0.
     */
    public static SearchCanUsedStoreListFragment newInstance(String ticketName,String couponId, double longitude, double latitude) {
        SearchCanUsedStoreListFragment newFragment = new SearchCanUsedStoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", ticketName);
        bundle.putString("CouponId",couponId);
        bundle.putDouble("longitude",longitude);
        bundle.putDouble("latitude",latitude);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // title was read from the arguments in onCreate, which runs before the view is created.
        setNavTitle(title);
        srf_appoint.setColorSchemeResources(R.color.title_main);
        // Pulling down repeats the same fetch; the spinner it starts is stopped in showDate.
        srf_appoint.setOnRefreshListener(new  SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.fetchStores();
            }
        });

    }


    @NonNull
    @Override
    public SearchCanUsedPresenter createPresenter() {
        // Uses the coordinates and coupon id captured in onCreate, so the arguments must be read
        // before the presenter is built. The presenter starts with a new empty store list.
        return new SearchCanUsedPresenterImpl(getActivity(),new ArrayList<Store>(),longitude,latitude,couponId);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_canusedstores;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so the presenter would be built with a
        // null coupon id and coordinates of 0.0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title= bundle.getString("title");
            couponId=bundle.getString("CouponId");
            longitude=bundle.getDouble("longitude");
            latitude=bundle.getDouble("latitude");

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one, so returning from a store's detail
        // screen refreshes the list. The spinner is shown until showDate stops it.
        presenter.fetchStores();
        srf_appoint.setRefreshing(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called by the presenter with the fetched stores. The spinner is stopped first. A null or
     * empty list then hides the swipe layout and shows tv_nemor, while a non-empty list shows the
     * list and replaces the adapter with a new one over this list.
     */
    @Override
    public void showDate(final List<Store> list) {
        LogUtils.e("list:"+list.size());

        if (srf_appoint.isRefreshing())
        {
            srf_appoint.setRefreshing(false);
        }

        LogUtils.e("list:"+list.size());
        if (list==null ||list.size()==0) {

            srf_appoint.setVisibility(View.GONE);
            tv_nemor.setVisibility(View.VISIBLE);
        } else {
            srf_appoint.setVisibility(View.VISIBLE);
            tv_nemor.setVisibility(View.GONE);

            CanUsedStoreAdapter adapter=new CanUsedStoreAdapter(getActivity(),list);
            lv_event.setAdapter(adapter);

        }

        // The listener captures this call's list, so a tap at position p opens StoreDetailActivity
        // with list.get(p) as a Parcelable extra under "store". The cast requires Store to
        // implement Parcelable.
        lv_event.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("store", (Parcelable) list.get(position));
                NavUtils.toActivity(getActivity(), intent);
            }
        });

    }

    /**
     * Adapter over the list handed in by showDate. Each row shows a store's cover, rating, age and
     * category text, district, distance, tag chips, VIP marker and coupon-type badges.
     */
    class CanUsedStoreAdapter extends BaseAdapter {
        private int redlocation;
        private PickerDialog pickerDialog;
        Context ctx;
        private List<Store> list;
        private View selectView;

        public CanUsedStoreAdapter(Context ctx, List<Store> list) {

            this.ctx = ctx;
            this.list = list;


        }

        /**
         * Stores the value and redraws every visible row through notifyDataSetChanged.
         */
        public void setRedlocation(int redlocation) {
            this.redlocation = redlocation;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the Store; the click listener in showDate reads the
            // store from the list instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // The row's views are inflated and looked up only when there is no recycled view. A
            // recycled row reuses the holder kept in its tag, so every field below is set on each
            // call to overwrite what the previous store left.
            if (convertView == null) {
                convertView = LayoutInflater.from(ctx).inflate(R.layout.item_store, null);
                holder = new ViewHolder();
                holder.ivStoreHeader = (ImageView) convertView.findViewById(R.id.ivStoreHeader);
                holder.tvStoreName = (TextView) convertView.findViewById(R.id.tvStoreName);
                holder.rbStore = (RatingBar) convertView.findViewById(R.id.rbStore);
                holder.tvAgeGroupName = (TextView) convertView.findViewById(R.id.tvAgeGroupName);
                holder.tvDistrictName = (TextView) convertView.findViewById(R.id.tvDistrictName);
                holder.tvDistance = (TextView) convertView.findViewById(R.id.tvDistance);
                holder.flCategory = (FlowLayout) convertView.findViewById(R.id.flCategory);

                holder.ivVip = convertView.findViewById(R.id.ivVip);

                holder.tvLi = convertView.findViewById(R.id.tvLi);
                holder.tvJian = convertView.findViewById(R.id.tvJian);
                holder.tvDing = convertView.findViewById(R.id.tvDing);
                holder.tvTuan = convertView.findViewById(R.id.tvTuan);
                holder.tvQuan = convertView.findViewById(R.id.tvQuan);
                holder.llStoreStatus = (LinearLayout) convertView.findViewById(R.id.llStoreStatus);
                holder.flStoreName = (LinearLayout) convertView.findViewById(R.id.flStoreName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Store store = list.get(position);
            ImageLoader.getInstance().displayImage(store.getCoverUrl(), holder.ivStoreHeader,
                    ImageDisplayOptUtils.getStoreListImageDisplayOpt());
            if (!TextUtils.isEmpty("" + store.getTotalRating())) {
                holder.rbStore.setRating(store.getTotalRating());
            }

            // When both are non-empty the text is the age groups, four spaces, then the category
            // name, for example "3-6    Art". Age groups alone give just them. A category name
            // without age groups gives an empty text.
            if (!TextUtils.isEmpty(store.getCatname()) && !TextUtils.isEmpty(store.getAgeGroupNames())) {
                holder.tvAgeGroupName.setText(store.getAgeGroupNames() + "    " + store.getCatname());
            } else if (!TextUtils.isEmpty(store.getAgeGroupNames())) {
                holder.tvAgeGroupName.setText(store.getAgeGroupNames());
            } else {
                holder.tvAgeGroupName.setText("");
            }

            holder.tvDistrictName.setText(store.getNeighbourhoodName());
            holder.tvDistance.setText(store.getDist());

            // Chips are drawn only when getCatnames is non-empty, but their text comes from
            // splitTagnames, and empty entries are skipped. The FlowLayout is emptied in both
            // branches because a recycled row still holds the previous store's chips.
            final String[] catnames = store.splitTagnames();
            if (!TextUtils.isEmpty(store.getCatnames())) {
                holder.flCategory.removeAllViews();
                for (String cat : catnames) {
                    if (!TextUtils.isEmpty(cat)) {
                        TextView tvCategory = (TextView) LayoutInflater.from(ctx).inflate(R.layout.view_stote_category, holder.flCategory, false);
                        tvCategory.setText(cat);
                        holder.flCategory.addView(tvCategory);
                    }
                }

            } else {
                holder.flCategory.removeAllViews();
            }

            // Only a level equal to the string "3" shows the VIP marker; any other value,
            // including null, hides it.
            if ("3".equals(store.getLevel())) {
                holder.ivVip.setVisibility(View.VISIBLE);

            } else {
                holder.ivVip.setVisibility(View.GONE);
            }
            String couponcats = store.getCouponcats();
            if (!TextUtils.isEmpty(couponcats)) {
                LogUtils.e(couponcats);
                // Tokens are split on tabs and matched whole. So "1\t8" shows tvLi and tvTuan and
                // hides the rest, and a lone "10" shows tvDing but not tvLi.
                String[] statusArr = couponcats.split("\t");
                // coupon category codes: 1-3 tvLi, 5 tvJian, 7 tvQuan, 8 tvTuan, 9/10 tvDing
                if (statusArr.length != 0) {
                    List<String> statusList = Arrays.asList(statusArr);
                    if (statusList.contains("1") || statusList.contains("2") || statusList.contains("3")) {
                        holder.tvLi.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvLi.setVisibility(View.GONE);
                    }
                    if (statusList.contains("5")) {
                        holder.tvJian.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvJian.setVisibility(View.GONE);
                    }
                    if (statusList.contains("7")) {
                        holder.tvQuan.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvQuan.setVisibility(View.GONE);
                    }
                    if (statusList.contains("8")) {
                        holder.tvTuan.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTuan.setVisibility(View.GONE);
                    }
                    if (statusList.contains("9") || statusList.contains("10")) {
                        holder.tvDing.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvDing.setVisibility(View.GONE);
                    }
                } else {
                    // A value made only of tabs splits to an empty array and lands here, hiding
                    // every badge just like the empty case below.
                    holder.tvLi.setVisibility(View.GONE);
                    holder.tvJian.setVisibility(View.GONE);
                    holder.tvQuan.setVisibility(View.GONE);
                    holder.tvTuan.setVisibility(View.GONE);
                    holder.tvDing.setVisibility(View.GONE);
                }


            } else {
                holder.tvLi.setVisibility(View.GONE);
                holder.tvJian.setVisibility(View.GONE);
                holder.tvQuan.setVisibility(View.GONE);
                holder.tvTuan.setVisibility(View.GONE);
                holder.tvDing.setVisibility(View.GONE);
            }

            holder.tvStoreName.setText(store.getStoreName());
            holder.tvStoreName.requestLayout();


            return convertView;
        }

        /**
         * Caches the row's child views so getView looks them up once per inflated row. The badge
         * views are kept as plain View because only their visibility is changed.
         */
        public class ViewHolder {
            ImageView ivStoreHeader;
            TextView tvStoreName;
            RatingBar rbStore;
            TextView tvAgeGroupName;
            TextView tvDistrictName;
            TextView tvDistance;
            FlowLayout flCategory;
            View ivVip;
            View tvLi;
            View tvJian;
            View tvDing;
            View tvTuan;
            View tvQuan;
            LinearLayout flStoreName;
            LinearLayout llStoreStatus;
        }
    }
}
