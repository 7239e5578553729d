// Stand-in for AMap Inputtips: suggests places of the stand-in place list matching the typed text, asynchronously.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsListener listener;

    public Inputtips(Context context, InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the Context and matches a local place list instead of asking the AMap online
     * input-tips service.
     */
    public void requestInputtips(final String keyword, final String city) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                for (Places.Place p : Places.search(keyword, city)) {
                    tips.add(new Tip(p.name, p.city + p.district, p.point()));
                }
                listener.onGetInputtips(tips, 0);
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
