/*
 * Shows the list from event.getRedpackets() supplied by RedPacketOverPresenter, in the same
 * three-panel way as RedPacketFragment, but with its own adapter and recycler view and no click
 * targets. The presenter fetches on every onResume and on each pull-to-refresh. loadRedPacketSucc
 * then stops the spinner and shows the list, the empty frame or the login frame, depending on
 * status and size.
 */
package com.drabevik.tongxue.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.presenter.user.RedPacketOverPresenter;
import com.drabevik.tongxue.presenter.user.RedPacketOverPresenterImpl;
import com.drabevik.tongxue.ui.adapter.RedPacketOverAdapter;
import com.drabevik.tongxue.ui.utils.DividerItemDecoration;
import com.drabevik.tongxue.view.user.RedPacketOverView;
import com.tubb.picker.library.PickerDialog;

public class RedPacketOverFragment extends MvpFragment<RedPacketOverView, RedPacketOverPresenter> implements RedPacketOverView {

    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    @Bind(R.id.rc_overrecyclerView)
    RecyclerView recyclerView;
    /**
     * Null until the first non-empty result; later results go into the same instance through
     * change().
     */
    RedPacketOverAdapter adapter;
    @Bind(R.id.fl_content)
    FrameLayout fl_content;
    @Bind(R.id.fl_nothing)
    FrameLayout fl_nothing;
    @Bind(R.id.flLogin)
    View flLogin;
    private View selectView;
    private PickerDialog pickerDialog;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setNavTitle("已失效");

        contentView.setColorSchemeResources(R.color.title_main);
        // The pull gesture repeats the onResume fetch, and loadRedPacketSucc clears the spinner it
        // starts.
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.fetchMyRedpacket(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.space_10);
        recyclerView.addItemDecoration(new DividerItemDecoration(spaceSize));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current each time this screen comes back to the
        // foreground.
        presenter.fetchMyRedpacket(true);
    }


    @Override
    @NonNull
    public RedPacketOverPresenter createPresenter() {
        return new RedPacketOverPresenterImpl(getActivity());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_redpacket_over;
    }


    @Override
    public void loadRedPacketSucc(UserModelImpl.MyRedpacketEvent event) {
        // The spinner is cleared before the branches, so it stops on every outcome.
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }

        // A nonzero status such as 1 skips the list entirely and shows only flLogin.
        if (event.getStatus() == 0) {
            if (event != null) {
                // For 0 items, fl_content stays visible while the refresh layout is hidden and
                // fl_nothing shown.
                if (event.getRedpackets().size() > 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    flLogin.setVisibility(View.GONE);
                    fl_nothing.setVisibility(View.GONE);
                    // The adapter is attached once; reusing it avoids resetting the RecyclerView
                    // on each refresh.
                    if (adapter == null) {
                        adapter = new RedPacketOverAdapter(getActivity(), event.getRedpackets());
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



}
