/*
 * Once started with a city id, the service registers on the default EventBus, asks AreaModelImpl
 * to fetch regions, and waits for the AreaRegionEvent reply. Any reply stops the service, and
 * onDestroy then unregisters it.
 */
package com.drabevik.tongxue.ui.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drabevik.tongxue.model.db.AreaDao;
import com.drabevik.tongxue.model.main.AreaModelImpl;

import de.greenrobot.event.EventBus;

/**
 * Fetches the regions (districts, business areas) of the city in extra "cityId" and stores them in
 * the local area table, then stops.
 */
public class FetchRegionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps a repeated start from registering the same service twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing "cityId" extra falls back to 0.
        new AreaModelImpl(getApplicationContext()).fetchRegion(intent.getLongExtra("cityId", 0));
        return START_NOT_STICKY;
    }

    public void onEvent(AreaModelImpl.AreaRegionEvent event) {
        // A non-zero status or a null list saves nothing, but the service still stops.
        if (event.getStatus() == 0 && event.getRegions() != null) {
            new AreaDao().saveOrUpdate(event.getRegions());
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
