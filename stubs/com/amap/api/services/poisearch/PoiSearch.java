// Stand-in for AMap PoiSearch: answers keyword searches from the stand-in place list, asynchronously on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the AMap online POI search, this matches a local place list by keyword
                // and city only; the query's ctgr category is never applied.
                List<Places.Place> found = Places.search(q.query, q.city);
                List<PoiItem> page = new ArrayList<>();
                int from = q.pageNum * q.pageSize;
                for (int i = from; i < found.size() && i < from + q.pageSize; i++) {
                    page.add(found.get(i).toPoiItem());
                }
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(q, page, (found.size() + q.pageSize - 1) / q.pageSize), 0);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
    }

    public static class Query {
        final String query;
        final String ctgr;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.ctgr = ctgr;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = Math.max(1, pageSize);
        }

        public void setPageNum(int pageNum) {
            this.pageNum = Math.max(0, pageNum);
        }
    }
}
