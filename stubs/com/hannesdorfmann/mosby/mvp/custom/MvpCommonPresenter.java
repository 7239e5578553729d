// Stand-in for the modified Mosby com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter (not served): a presenter with a Context that receives its model's EventBus events (onEvent methods) while a view is attached.
package com.hannesdorfmann.mosby.mvp.custom;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.lang.reflect.Method;

import de.greenrobot.event.EventBus;

public class MvpCommonPresenter<V extends MvpView> extends MvpBasePresenter<V> {
    protected Context mCtx;

    public MvpCommonPresenter(Context context) {
        mCtx = context;
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        EventBus bus = EventBus.getDefault();
        if (hasEventMethods() && !bus.isRegistered(this)) bus.register(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) bus.unregister(this);
        super.detachView(retainInstance);
    }

    /** EventBus refuses a subscriber without onEvent methods. */
    private boolean hasEventMethods() {
        for (Method m : getClass().getMethods()) {
            if (m.getName().startsWith("onEvent") && m.getParameterTypes().length == 1) return true;
        }
        return false;
    }
}
