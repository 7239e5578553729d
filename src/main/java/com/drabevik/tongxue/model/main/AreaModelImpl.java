/*
 * Fetches the regions of one city asynchronously: fetchRegion posts the city id to the
 * find-regions URL through NetwkSender and returns at once. A GsonRequest parses the reply into
 * AreaRegionResponse. On success the regions are copied into an AreaRegionEvent and posted on
 * mEventBus. The success and failure listeners are both handed that same event instance.
 */
package com.drabevik.tongxue.model.main;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.drabevik.tongxue.model.CommonModelImpl;
import com.drabevik.tongxue.model.entity.Area;
import com.drabevik.tongxue.model.entity.BusEvent;
import com.drabevik.tongxue.model.net.GsonRequest;
import com.drabevik.tongxue.model.net.NetwkSender;
import com.drabevik.tongxue.model.net.URLBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaModelImpl extends CommonModelImpl implements AreaModel {

    public AreaModelImpl(Context ctx) {
        super(ctx);
    }

    @Override
    public void fetchRegion(long cityId) {
        String url = URLBuilder.buildFindRegionsUrl();
        Map<String, String> paramsMap = new HashMap<String, String>();

        // The long is turned into its decimal text, so cityId 12 is sent as "12", because the
        // parameter map holds strings only.
        paramsMap.put("cityId", "" + cityId);

        final Class<AreaRegionResponse> c = AreaRegionResponse.class;
        // Created before the request and shared by both listeners, so each call to fetchRegion
        // gets its own event object.
        final AreaRegionEvent event = new AreaRegionEvent();
        GsonRequest<AreaRegionResponse> req = new GsonRequest<AreaRegionResponse>(Request.Method.POST, url, c, paramsMap,
                new SuccessListener<AreaRegionResponse, AreaRegionEvent>(event, this) {

                    @Override
                    public void onResponse(AreaRegionResponse response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onSucc(AreaRegionResponse response) {
                        super.onSucc(response);
                        // The event is filled before it is posted, and subscribers read the list
                        // from the event rather than from the response.
                        getEvent().setRegions(response.getRegions());
                        mEventBus.post(getEvent());
                    }
                },
                new FailListener<AreaRegionEvent>(event, this) {

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        super.onErrorResponse(volleyError);
                    }
                }
        );
        NetwkSender.send(mCtx, req);
    }

    public static class AreaRegionEvent extends BusEvent {

        private List<Area> regions;

        public List<Area> getRegions() {
            return regions;
        }

        public void setRegions(List<Area> regions) {
            this.regions = regions;
        }

        @Override
        public String getClientSuccMsg() {
            return "获取城市区域信息成功";
        }
    }
}
