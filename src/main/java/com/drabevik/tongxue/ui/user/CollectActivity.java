/*
 * Shows four collect lists in tabs. Each list fragment is built with its collect type, the
 * ViewPager holds them, and the TabLayout takes its tabs from the pager.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.adapter.TxFragmentAdapter;
import com.tubb.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏：机构、课程、活动、攻略（收藏类型 1、2、5、4）
 */
public class CollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        List<Fragment> fragments = new ArrayList<>();
        // The order of the fragments must match the title array below: 机构 gets 1, 课程 2, 活动 5, 攻略
        // 4.
        fragments.add(CollectStoreListFragmentBuilder.newCollectStoreListFragment(1));
        fragments.add(CollectCourseListFragmentBuilder.newCollectCourseListFragment(2));
        fragments.add(CollectEventListFragmentBuilder.newCollectEventListFragment(5));
        fragments.add(CollectStrategyListFragmentBuilder.newCollectStrategyListFragment(4));
        ViewPager vpCollect = (ViewPager) findViewById(R.id.vpCollect);
        // A limit equal to the page count, 4, keeps every list fragment alive while swiping, so
        // none is destroyed and rebuilt when revisited.
        vpCollect.setOffscreenPageLimit(fragments.size());
        vpCollect.setAdapter(new TxFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"机构", "课程", "活动", "攻略"}));
        ((TabLayout) findViewById(R.id.tlCollect)).setupWithViewPager(vpCollect);
    }
}
