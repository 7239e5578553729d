/*
 * Feeds the recommend screen's ViewPager from a fragment list and a parallel title array, with the
 * count taken from the fragments.
 */
package com.drabevik.tongxue.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drabevik.tongxue.ui.strategy.StrategyRecommendActivity;

import java.util.List;

/**
 * Pages of the recommend screen; a new keyword is handed to every page that takes one.
 */
public class TxStraregyFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public TxStraregyFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Walks every fragment in the list and calls keyChange only on those implementing
     * StrategyRecommendActivity.KeyWord; the others are skipped.
     */
    public void setKeyWord(String keyword) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof StrategyRecommendActivity.KeyWord) {
                ((StrategyRecommendActivity.KeyWord) fragment).keyChange(keyword);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed by the pager position, so it must be at least as long as fragments.
        return titles[position];
    }
}
