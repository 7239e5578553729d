/*
 * Hosts four tab pages in a ViewPager kept in step with a bottom RadioGroup, plus a left drawer of
 * classes that can be swiped open only on the second tab. onCreate sets up the analytics, update
 * and push agents, registers on the default EventBus, builds or recovers the fragments, wires the
 * pager, and then asks the presenter for initial data. The shared index currentFrgmtIndex carries
 * the selection between the pager listener and the radio listener. Events posted on the bus switch
 * tabs, add a friend, close the activity or fill the drawer's class list.
 */
package com.drabevik.tongxue.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.entity.ClassInfo;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.model.news.NewsModelImpl;
import com.drabevik.tongxue.presenter.MainPresenter;
import com.drabevik.tongxue.presenter.MainPresenterImpl;
import com.drabevik.tongxue.supportclas.LoadOtherClass;
import com.drabevik.tongxue.ui.adapter.ClassListAdapter;
import com.drabevik.tongxue.ui.appoint.ToMyAppointEvent;
import com.drabevik.tongxue.ui.message.AddFrendEvent;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.view.MainView;
import com.tubb.common.NavUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends MvpActivity<MainView, MainPresenter> implements MainView,NewsFragment.MyInterface {

    /**
     * Selected tab index, 0 to 3; it must equal both the pager page and the checked button's child
     * position, since each listener writes it and then moves the other widget.
     */
    int currentFrgmtIndex;
    // unread comment/praise counts, read by CustomMessageFragment
    public com.drabevik.tongxue.model.circle.MsgUnReadResponse msgUnReadResponse;

    @Bind(R.id.vpTabs)  ViewPager vpTabs;
    @Bind(R.id.rgTabs) RadioGroup rgTabs;



    HomeFragment homeFragment;
    NewsFragment mNewsFragment;
    MessageFragment messageFragment;
    MeFragment meFragment;

    List<Fragment> fragments;
    List<ClassInfo> mlist;


    DrawerLayout mDrawerLayout;
    ListView mlistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.mydraw);
        mlistview = (ListView) findViewById(R.id.listView);


        //友盟设置
        MobclickAgent.openActivityDurationTrack(false);
        UmengUpdateAgent.update(this);

        PushAgent mPushAgent = PushAgent.getInstance(mContext);//实例化PushAgent
        mPushAgent.enable();



        // Registration comes before fetchInitData, so results the presenter posts on the bus can
        // reach the onEvent methods.
        EventBus.getDefault().register(this);
        initFragmemts(savedInstanceState);
        initViewPager();
        presenter.fetchInitData();
    }
    private LoadOtherClass mLoadOtherClass;
    // the second tab page handles loading of the class picked in the drawer
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // On recreation the restored tabs attach inside super.onCreate, before fragments exists.
        if (fragment instanceof LoadOtherClass) mLoadOtherClass= (LoadOtherClass) fragment;
    }

    private void initFragmemts(Bundle savedInstanceState){

        fragments = new ArrayList<>();
        if(null==savedInstanceState) {
            homeFragment = new HomeFragment();
            mNewsFragment = new NewsFragment();
            messageFragment = new MessageFragment();
            meFragment = new MeFragment();
        }else{
            // After recreation the FragmentManager already holds the restored tab fragments, and
            // FragmentPagerAdapter reuses those by tag instead of calling getItem, so the list
            // must point at the same instances or the fields would refer to fragments that are
            // never shown.
            List<Fragment> list = getSupportFragmentManager().getFragments();
            for(Fragment f : list){
                if(f instanceof HomeFragment) homeFragment = (HomeFragment) f;
                else if(f instanceof NewsFragment) mNewsFragment = (NewsFragment) f;
                else if(f instanceof MessageFragment) messageFragment = (MessageFragment) f;
                else if(f instanceof MeFragment) meFragment = (MeFragment) f;
            }
            // A tab that was not restored gets a fresh fragment, for example the last tab when
            // only pages 0 to 2 had been created.
            if(homeFragment==null) homeFragment = new HomeFragment();
            if(mNewsFragment==null) mNewsFragment = new NewsFragment();
            if(messageFragment==null) messageFragment = new MessageFragment();
            if(meFragment==null) meFragment = new MeFragment();

        }
        // List order sets the tab index (0 home, 1 news, 2 messages, 3 me) and must match the
        // buttons' child order that onCheckedChanged relies on.
        fragments.add(homeFragment);
        fragments.add(mNewsFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);
    }

    private void initViewPager(){
        vpTabs.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 needs a logged-in user; without one the login screen opens, but the page
                // still becomes current.
                if(position == 2 && !User.isLogined(mContext)){
                    NavUtils.toActivity(mContext,LoginActivity.class);
                }
                currentFrgmtIndex = position;
                setRadioGroupSelected();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps up to two pages alive on each side, so from the first or last tab three of the
        // four fragments stay created.
        vpTabs.setOffscreenPageLimit(2);
        vpTabs.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(),fragments));
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Finds the checked button's position by matching its id among the children, so
                // button order is tab order.
                for(int i=0;i<radioGroup.getChildCount();i++){
                    View view = radioGroup.getChildAt(i);
                    if(view.getId()==checkedId){
                        currentFrgmtIndex = i;
                        setViewPagerSeleced();
                        // Lock mode 1 is LOCK_MODE_LOCKED_CLOSED and 0 is LOCK_MODE_UNLOCKED, so
                        // the class drawer can be swiped open only on tab 1.
                        if(currentFrgmtIndex !=1){
                            mDrawerLayout.setDrawerLockMode(1);

                        }else {
                            mDrawerLayout.setDrawerLockMode(0);
                        }
                    }
                }
            }
        });

        // Initial sync: with index 0 this checks the first button, and if it was not already
        // checked, the resulting onCheckedChanged also locks the drawer closed.
        setRadioGroupSelected();
    }

    private void setViewPagerSeleced(){
        // No smooth scroll is used; selecting the page already shown does not report
        // onPageSelected again, which stops the pager and radio listeners from calling each other
        // endlessly.
        vpTabs.setCurrentItem(currentFrgmtIndex,false);
    }
//  设置下面底部选项
    private void setRadioGroupSelected(){
        ((RadioButton)(rgTabs.getChildAt(currentFrgmtIndex))).setChecked(true);
    }


    @NonNull
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenterImpl(this);
    }


    @Override
    public void slideAppear() {
        // Reached through NewsFragment.MyInterface; opening from code works even while swiping is
        // locked.
        mDrawerLayout.openDrawer(Gravity.LEFT);

    }






    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any Exception posted on the default bus closes this screen; EventBus matches by parameter
     * type, so subclasses arrive here too.
     */
    public void onEvent(Exception e) {
        finish();
    }

    public void onEvent(ToMyAppointEvent event) {
        // Smooth switch to tab 2, which runs onPageSelected and its login check unless that page
        // is already current.
        this.vpTabs.setCurrentItem(2);
    }

    //加好友
    public void onEvent(AddFrendEvent event){
        Log.e("gtt", event.getOpenimUserid()+"");
        // Appending an empty string makes a null id log as text; the id is then handed to the
        // presenter.
        presenter.addFrend(event.getOpenimUserid());

    }
    /**
     * Each arriving class list replaces the drawer's adapter and click listener; the listener
     * reads the field mlist at click time.
     */
    public void onEvent(NewsModelImpl.ClassListEvent event) {
        mlist = event.getClassList();
        if(mlist !=null&&mlist.size()>=0) {
            final ClassListAdapter mClassListAdapter = new ClassListAdapter(MainActivity.this, mlist);
            mlistview.setAdapter(mClassListAdapter);
            mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clicks count only while the drawer is open: the chosen class goes to the tab
                    // captured in onAttachFragment, then the drawer closes and the adapter marks
                    // that row.
                    if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        mLoadOtherClass.loadothers(mlist.get(position));
                        mDrawerLayout.closeDrawer(Gravity.LEFT);
                        mClassListAdapter.setRedlocation(position);
                    }
                }
            });

        }
    }


    /**
     * Holds the activity's list itself, so getCount is 4 and getItem returns the fragment at each
     * tab index; the manager calls getItem only for pages it has not already restored.
     */
    static final class TabFragmentAdapter extends FragmentPagerAdapter{

        List<Fragment> fragments;

        public TabFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
            super(fm);
            this.fragments=fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
