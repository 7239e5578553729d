/*
 * Loads the home screen data asynchronously. fetchHomeData converts the given coordinates, posts
 * them with the city and age group to the home URL, and returns before the reply arrives. On
 * success the banners, store count and stores are packed into a HomeData, which travels inside a
 * HomeEvent posted on mEventBus.
 */
package com.drabevik.tongxue.model.main;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.entity.HomeData;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.URLBuilder;
import com.tubb.common.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeModelImpl extends CommonModelImpl implements HomeModel {

    public HomeModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void fetchHomeData(String cityId, String longitude, String latitude, String ageGroup) {
        // Both strings must parse as doubles, or Double.parseDouble throws before any request is
        // built. The call takes latitude first and longitude second, the reverse of this method's
        // parameter order.
        LatLng latLng = UIUtils.bd_encrypt(Double.parseDouble(latitude), Double.parseDouble(longitude));
        String url = URLBuilder.buildHomeUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("cityId", cityId);
        // The converted coordinates are sent, not the raw arguments. The "" + double form uses
        // Double.toString, so 31.5 becomes "31.5".
        paramsMap.put("longitude", "" + latLng.longitude);
        paramsMap.put("latitude", "" + latLng.latitude);
        paramsMap.put("ageGroup", ageGroup);

        final Class<HomeResponse> c = HomeResponse.class;
        final HomeEvent event = new HomeEvent();
        GsonRequest<HomeResponse> req = new GsonRequest<HomeResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<HomeResponse, HomeEvent>(event, this) {

                    @Override
                    public void onResponse(HomeResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(HomeResponse response) {
                        super.onSucc(response);
                        // A fresh HomeData is built on every success, so subscribers never share
                        // one instance between calls.
                        HomeData homeData = new HomeData();
                        homeData.setBanners(response.getBanners());
                        homeData.setStoreCount(response.getStoreCount());
                        homeData.setStores(response.getStores());
                        getEvent().setHomeData(homeData);
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<HomeEvent>(event, this) {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                    }
                }
        );
        NetwkSender.send(mCtx, req);
    }

    /**
     * Carries the assembled HomeData to subscribers; the field is null until onSucc fills it.
     */
    public static class HomeEvent extends BusEvent {

        private HomeData homeData;

        public HomeData getHomeData() {
            return homeData;
        }

        public void setHomeData(HomeData homeData) {
            this.homeData = homeData;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取数据成功";
        }
    }
}
