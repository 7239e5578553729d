/*
 * Shows three child fragments as pages of a ViewPager, with a TabLayout linked to it, inside a
 * Mosby MVP fragment whose presenter is built from the host activity. Each time the view is
 * created, it rebuilds the three pages and hands them, with the titles, to TxFragmentAdapter. It
 * then links the tabs to the pager. The layout comes from getLayoutRes. The ButterKnife binder
 * sets the tabLayout and viewpager fields.
 */
package com.drabevik.tongxue.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.presenter.circle.CirclePresenter;
import com.drabevik.tongxue.presenter.circle.CirclePresenterImpl;
import com.drabevik.tongxue.ui.adapter.TxFragmentAdapter;
import com.drabevik.tongxue.ui.circle.HotPostFragment;
import com.drabevik.tongxue.ui.circle.HotPostFragmentBuilder;
import com.drabevik.tongxue.ui.circle.MyCircleFragment;
import com.drabevik.tongxue.ui.circle.MyCircleFragmentBuilder;
import com.drabevik.tongxue.ui.circle.NewestPostFragmentBuilder;
import com.drabevik.tongxue.view.CircleView;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends MvpFragment<CircleView, CirclePresenter> implements CircleView {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private TxFragmentAdapter txFragmentAdapter;
    /**
     * Tab titles by position. Their order has to match the order the pages are added in
     * onViewCreated, so entry 0 labels the page built from HotPostFragmentBuilder.
     */
    private String[] titles = new String[]{"热门帖子", "最新帖子", "我的圈子"};
    HotPostFragment hotPostFragment;
    MyCircleFragment myCircleFragment;
    /**
     * This list is a field that outlives the view, so the same instance is reused each time the
     * view is recreated.
     */
    List<Fragment> fragments = new ArrayList<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this clear, a second onViewCreated on the same fragment would leave six entries,
        // three of them stale, while titles still holds three.
        fragments.clear();
        fragments.add(new HotPostFragmentBuilder(0).build());
        fragments.add(new NewestPostFragmentBuilder(1).build());
        fragments.add(new MyCircleFragmentBuilder(2).build());
        // The adapter uses this fragment's child manager, not the activity's fragment manager.
        txFragmentAdapter = new TxFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(txFragmentAdapter);
        // This runs after setAdapter so the tabs are built from the adapter the pager now holds.
        tabLayout.setupWithViewPager(viewpager);
    }

    @NonNull
    @Override
    public CirclePresenter createPresenter() {
        return new CirclePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_circle;
    }
}
