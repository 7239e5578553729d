/*
 * Hosts three keyword search tabs, for stores, courses and events, in a ViewPager linked to a
 * TabLayout. The starting keyword comes from the "keyword" intent extra and is given to each
 * fragment when it is created. Later searches from the input field go to the pager adapter's
 * setKeyWord.
 */
package com.drabevik.tongxue.ui.strategy;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxue.R;
import com.drabevik.tongxue.ui.adapter.TxStraregyFragmentAdapter;
import com.tubb.common.BaseActivity;
import com.tubb.common.ToastUtils;
import com.tubb.common.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StrategyRecommendActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.edtKeyword)
    EditText edtKeyword;



    private TxStraregyFragmentAdapter txFragmentAdapter;

    /**
     * Titles are in the same order as the fragments added in onCreate.
     */
    private String[] titles = new String[]{"机构", "课程", "亲子活动"};
    List<Fragment> fragments = new ArrayList<>(3);
    protected EventBus mEventBus;


    /**
     * 刷新fragment的接口
     */
    public interface KeyWord{
        /**
         * Each of the three recommend fragments implements this by storing the keyword and
         * reloading.
         */
        void keyChange(String keyword);
    }

    private KeyWord myKeyWord;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_recommend);
        mEventBus = EventBus.getDefault();
        setNavTitle("推荐");

        edtKeyword.setHint("请输入关键词");
        String keyword  =getIntent().getStringExtra("keyword");

        // A missing extra becomes "", so the fragments get an empty keyword instead of null.
        // Otherwise the text is shown with the cursor placed after its last character.
        if(TextUtils.isEmpty(keyword))
            keyword = "";
        else {
            edtKeyword.setText(keyword);
            Selection.setSelection(edtKeyword.getEditableText(), edtKeyword.getEditableText().length());
        }

        fragments.add(RecommendStoreFragment.newInstance(keyword));
        fragments.add(RecommendCourseFragment.newInstance(keyword));
        fragments.add(RecommendEventFragment.newInstance(keyword));

        txFragmentAdapter = new TxStraregyFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(txFragmentAdapter);

        // With three pages, a limit of 2 keeps both other pages in range of whichever page is
        // shown, so all three stay alive while switching tabs.
        mViewPager.setOffscreenPageLimit(2);

        mTabLayout.setupWithViewPager(mViewPager);
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keyword = edtKeyword.getText().toString();
                        // Only a non-empty keyword closes the keyboard and is passed on; an empty
                        // one shows a toast instead.
                        if(!TextUtils.isEmpty(keyword)) {
                            UIUtils.closeKeyBox(StrategyRecommendActivity.this);
                            txFragmentAdapter.setKeyWord(keyword);
                        } else
                            ToastUtils.show(StrategyRecommendActivity.this, "搜索关键字不能为空哦~");
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
