/*
 * Opens a screen listing events for the filters passed in the launching Intent. onCreate reads
 * city, distance, coordinates, category ids, sort and age group from the extras, lets the first
 * saved child's age replace the age group, and hands everything to EventListFragmentBuilder to
 * create the hosted fragment. The activity also listens on the default EventBus and closes itself
 * on ToMyAppointEvent or ToHomeEvent. Its fragments get the first chance to handle the back key.
 */
package com.drabevik.tongxue.ui.store;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.Child;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.ui.appoint.ToHomeEvent;
import com.drabevik.tongxue.ui.appoint.ToMyAppointEvent;
import com.drabevik.tongxue.ui.base.OnPressedBackListener;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.tubb.common.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EventListActivity extends BaseActivity {
    long cityId;
    String km;
    double latitude;
    double longitude;
    String firstCatId;
    String secondCatId;
    long sortId;
    String ageGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Registers with priority 1, so these handlers run before subscribers at the default
        // priority 0 for the same event; the matching unregister in onDestroy stops delivery to
        // the finished activity.
        EventBus.getDefault().register(this, 1);
        // Missing numeric extras fall back to 0 and missing string extras come back null; all of
        // them are passed to the builder unchanged.
        cityId = getIntent().getLongExtra("cityId", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        latitude = getIntent().getDoubleExtra("latitude", 0);
        km = getIntent().getStringExtra("km");
        ageGroup = getIntent().getStringExtra("ageGroup");
        firstCatId = getIntent().getStringExtra("firstCatId");
        secondCatId = getIntent().getStringExtra("secondCatId");
        sortId = getIntent().getIntExtra("sortId", 0);
        User user = SPUtil.getUser(mContext);
        List<Child> childList = user.getChilds();
        // The first child's age plus six, capped at 12, overrides the age group
        if (childList != null && childList.size() > 0 && !TextUtils.isEmpty(childList.get(0).getChildAge())) {
            // Example: an age of "4" gives "10"; an age of "8" gives 14, which is above 12, so
            // "12" is used. An age that is not a whole number makes Integer.parseInt throw
            // NumberFormatException.
            if (Integer.parseInt(childList.get(0).getChildAge()) + 6 > 12) {
                ageGroup = "12";
            } else {
                ageGroup = "" + (Integer.parseInt(childList.get(0).getChildAge()) + 6);
            }
        }
        toFragment(R.id.fragment_container, new EventListFragmentBuilder(ageGroup, cityId, firstCatId, km, latitude, longitude, secondCatId, sortId).build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(ToMyAppointEvent event) {
        finish();
    }

    public void onEvent(ToHomeEvent event) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The first fragment whose onPressedBack returns true consumes the key. Only when none
        // does, or the list is null, does the default back handling run.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof OnPressedBackListener) {
                    OnPressedBackListener backPressedListener = (OnPressedBackListener) fragment;
                    if (backPressedListener.onPressedBack()) {
                        return;
                    }
                }
            }
        }
        super.onBackPressed();
    }
}
