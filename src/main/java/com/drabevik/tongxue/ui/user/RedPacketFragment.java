/*
 * Shows the user's list from event.getRedpackets() in a Mosby MVP fragment. The presenter from
 * createPresenter() fetches on every onResume and on each pull-to-refresh, and hands the result
 * back through loadRedPacketSucc. That callback stops the refresh spinner and picks one of three
 * panels: the list, the empty frame, or the login frame. The adapter is created by the first
 * non-empty result and fed later results through change(). Two click targets open a help page in
 * SpecialActivity or open RedPacketOverActivity.
 */
package com.drabevik.tongxue.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.presenter.user.RedPacketPresenter;
import com.drabevik.tongxue.presenter.user.RedPacketPresenterImpl;
import com.drabevik.tongxue.ui.adapter.RedPacketAdapter;
import com.drabevik.tongxue.ui.utils.DividerItemDecoration;
import com.drabevik.tongxue.view.user.RedPacketView;
import com.tubb.common.NavUtils;

public class RedPacketFragment extends MvpFragment<RedPacketView, RedPacketPresenter> implements RedPacketView {

    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Null until the first non-empty result, then kept, so later loads update this adapter in
     * place.
     */
    RedPacketAdapter adapter;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;
    @Bind(R.id.fl_nothing)
    FrameLayout fl_nothing;

    @Bind(R.id.flLogin)
    View flLogin;
    @Bind(R.id.ll_overredpacket)
    LinearLayout ll_overredpacket;

    @Bind(R.id.tv_redpacket_news)
    TextView tv_redpacket_news;


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on resume rather than once in onViewCreated reloads the list whenever the user
        // returns here, for example from RedPacketOverActivity.
        presenter.fetchMyRedpacket(true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_redpacket;
    }

    @Override
    @NonNull
    public RedPacketPresenter createPresenter() {
        return new RedPacketPresenterImpl(getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setNavTitle("我的红包");

        contentView.setColorSchemeResources(R.color.title_main);
        // A pull runs the same fetch as onResume; loadRedPacketSucc ends the spinner this starts.
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.fetchMyRedpacket(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Row gap taken from a dimension resource as whole pixels for the current density and
        // passed to DividerItemDecoration.
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.space_10);
        recyclerView.addItemDecoration(new DividerItemDecoration(spaceSize));

    }


    /**
     * Passes SpecialActivity a url and a title extra for a static help page.
     */
    @OnClick(R.id.tv_redpacket_news)
    public void clickRedPacket() {
        Intent intent = new Intent(getActivity(), SpecialActivity.class);
        intent.putExtra("url", "http://static.example/txres/file/redpacket.html");
        intent.putExtra("title", "红包说明");
        NavUtils.toActivity(getActivity(), intent);
    }


    @Override
    public void loadRedPacketSucc(UserModelImpl.MyRedpacketEvent event) {
        // Stopped before any branch, so the spinner ends whether the list, the empty frame or the
        // login frame is shown.
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }

        // Only status 0 counts as a usable result; any other value, e.g. 1, hides fl_content and
        // shows flLogin.
        if (event.getStatus() == 0) {
            if (event != null) {
                // A list of 3 shows the list panel; a list of 0 keeps fl_content visible but swaps
                // the refresh layout for fl_nothing.
                if (event.getRedpackets().size() > 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    flLogin.setVisibility(View.GONE);
                    fl_nothing.setVisibility(View.GONE);
                    if (adapter == null) {
                        adapter = new RedPacketAdapter(getActivity(), event.getRedpackets());
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.change(event.getRedpackets());
                    }

                } else {
                    fl_content.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                    flLogin.setVisibility(View.GONE);
                    fl_nothing.setVisibility(View.VISIBLE);
                }
            }
        } else {
            fl_content.setVisibility(View.GONE);
            flLogin.setVisibility(View.VISIBLE);
            fl_nothing.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the screen that hosts RedPacketOverFragment.
     */
    @OnClick(R.id.ll_overredpacket)
        public  void onClickOverRed(){
            NavUtils.toActivity(getActivity(),RedPacketOverActivity.class);
        }





}
