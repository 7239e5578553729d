/*
 * Shows the result of a balance payment and, below it, a paged grid of recommended courses fetched
 * through the MVP presenter. onCreate reads the order number and an optional title from the
 * intent. onResume reloads page 1 each time the screen comes to the front, and pull-to-refresh
 * does the same. fetchRecommendListSucc derives the page count, replaces or extends
 * recommendedCourses according to pageNo, and shows either the grid or an empty message. Dragging
 * the scroll view to its bottom advances pageNo and requests the next page.
 */
package com.drabevik.tongxue.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.appoint.AppointModelImpl;
import com.drabevik.tongxue.model.store.CourseSearchResponse;
import com.drabevik.tongxue.presenter.pay.PayDepositSuccPresenter;
import com.drabevik.tongxue.presenter.pay.PayDepositSuccPresenterImpl;
import com.drabevik.tongxue.ui.MainActivity;
import com.drabevik.tongxue.ui.adapter.HomeRecommendDetailAdapter;
import com.drabevik.tongxue.ui.base.TTFTextView;
import com.drabevik.tongxue.ui.store.CourseDetailActivity;
import com.drabevik.tongxue.ui.user.OrderDetailActivity;
import com.drabevik.tongxue.ui.utils.FullyGridLayoutManager;
import com.drabevik.tongxue.ui.utils.SPUtil;
import com.drabevik.tongxue.ui.view.MyGridView;
import com.drabevik.tongxue.view.pay.PayDepositSuccView;
import com.tubb.common.NavUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付详情
 */
public class PayBalanceSuccActivity extends MvpActivity<PayDepositSuccView, PayDepositSuccPresenter>
        implements PayDepositSuccView {
    @Bind(R.id.tv_lookdate)
    TextView tv_lookdate;
    @Bind(R.id.tv_backmain)
    TextView tv_backmain;
    @Bind(R.id.ll_balance)
    LinearLayout ll_balance;
    @Bind(R.id.srf_appoint)
    SwipeRefreshLayout srf_appoint;
    @Bind(R.id.tv_nemor)
    TTFTextView tv_nemor;
    @Bind(R.id.tv_paytitle)
    TTFTextView tv_paytitle;
    @Bind(R.id.list)
    MyGridView list;
    @Bind(R.id.mySv_order)
    ScrollView mySv_order;
    private HomeRecommendDetailAdapter adapter;
    private FullyGridLayoutManager gridLayoutManager;
    /**
     * Courses shown in the grid; rebuilt when page 1 arrives and appended to for later pages.
     */
    List<CourseSearchResponse.Result.Item> recommendedCourses = new ArrayList<>();
    /**
     * Last page requested, starting at 1; it is the page sent to the presenter for non-fresh loads
     * and decides replace versus append.
     */
    private int pageNo = 1;
    /**
     * Page count from the last response; the bottom-scroll listener stops requesting once pageNo
     * reaches it.
     */
    private int totlePage = 1;
    private boolean fresh = true;
    private String userId;
    private String orderNo;
    private String payTitle;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_balance_succ);
        setNavTitle("支付详情");
        orderNo = getIntent().getStringExtra("orderNo");
        payTitle = getIntent().getStringExtra("title");
        userId = SPUtil.getUser(this).getId() + "";
        // An empty or absent title extra falls back to the default balance-success text.
        if (!TextUtils.isEmpty(payTitle)) {
            tv_paytitle.setText(payTitle);
        } else {
            tv_paytitle.setText("余额支付成功");
        }
        toLoad();
    }


    private void toLoad() {
        srf_appoint.setColorSchemeResources(R.color.title_main);
        srf_appoint.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response replace the list instead of appending to
                // it.
                pageNo = 1;
                loadData(true);
            }
        });
        mySv_order.setOnTouchListener(new TouchListenerImpl());
    }

    /**
     * Shows the spinner, then asks the presenter for page 1 when fresh is true or for pageNo
     * otherwise; the spinner also marks a load in progress for the scroll listener.
     */
    public void loadData(boolean fresh) {
        srf_appoint.setRefreshing(true);
        this.fresh = fresh;
        if (fresh) {
            presenter.fetchRecommendList(1);
        } else {
            presenter.fetchRecommendList(pageNo);
        }
    }

    @Override
    public void getTwoCode() {

    }

    @Override
    public void fetchRecommendListSucc(AppointModelImpl.CourseNearbyEvent event) {
        // Rounds total divided by num upward: total 45 and num 10 give 4 pages, total 40 gives
        // exactly 4; num must be non-zero, since both branches divide by it.
        if (event.getResponse().getResult().getTotal() % event.getResponse().getResult().getNum() == 0) {
            totlePage = event.getResponse().getResult().getTotal() / event.getResponse().getResult().getNum();
        } else {
            totlePage = event.getResponse().getResult().getTotal() / event.getResponse().getResult().getNum() + 1;
        }
        if (srf_appoint.isRefreshing()) {
            srf_appoint.setRefreshing(false);
        }
        // Page 1 starts from a new list, while any later page is appended to the current one.
        if (pageNo == 1) {
            recommendedCourses.clear();
            recommendedCourses = new ArrayList<>();
            recommendedCourses.addAll(event.getResponse().getResult().getItems());
        } else {
            recommendedCourses.addAll(event.getResponse().getResult().getItems());
        }
        // An empty result hides the grid and shows the no-recommendation message instead.
        if (recommendedCourses.size() != 0) {
            tv_nemor.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            // The adapter is created from the first non-empty result and is afterwards updated
            // through setDate.
            if (adapter == null) {
                adapter = new HomeRecommendDetailAdapter(this, recommendedCourses, 1);
                list.setAdapter(adapter);
            } else {
                adapter.setDate(recommendedCourses);
            }

            // The listener is re-set on each response and looks up recommendedCourses only at click time.
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, CourseDetailActivity.class);
                    // position indexes recommendedCourses directly, so the grid must show that
                    // list in the same order.
                    intent.putExtra("courseId", recommendedCourses.get(position).getFields().getId() + "");
                    NavUtils.toActivity(mContext, intent);
                }
            });
        } else {
            tv_nemor.setText("暂无推荐课程");
            tv_nemor.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
        }
    }

    /**
     * Both the nav title and the back button open the main screen and close this one.
     */
    @OnClick({R.id.tvNavTitleSucc, R.id.tv_backmain})
    public void backMainClick() {
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    @OnClick({R.id.tv_lookdate})
    public void toOrderDate() {
        // Opens the order detail for orderNo with a tag extra of "Tag", then finishes this screen.
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("tag", "Tag");
        NavUtils.toActivity(this, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the foreground resets to page 1 and reloads, replacing whatever pages
        // were shown.
        pageNo = 1;
        loadData(true);
    }


    /**
     * Mosby calls this to build the presenter that loadData uses, passing this activity to it.
     */
    @NonNull
    @Override
    public PayDepositSuccPresenter createPresenter() {
        return new PayDepositSuccPresenterImpl(this);
    }

    /**
     * Requests the next page when a drag reaches the bottom of the scroll view. For example,
     * scrollY 1200 plus height 800 equals content height 2000. Nothing is requested while a load
     * is showing as refreshing, or once the last page has been requested.
     */
    private class TouchListenerImpl implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scollHeight = v.getScrollY();
                    int viewHeight = v.getHeight();
                    // Height of the scroll view's single child, that is, the full content height.
                    int measuredHeight = mySv_order.getChildAt(0).getMeasuredHeight();

                    // The check is exact, so it fires only on a move event while the view sits
                    // precisely at the bottom.
                    if (scollHeight + viewHeight == measuredHeight) {
                        if (totlePage > pageNo && !srf_appoint.isRefreshing()) {
                            pageNo++;
                            loadData(false);
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the ScrollView, so normal scrolling still
            // happens.
            return false;
        }
    }
}
