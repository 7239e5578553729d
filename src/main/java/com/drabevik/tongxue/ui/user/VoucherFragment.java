/*
 * Lists the user's tickets from event.getTickets() through VoucherPresenter, reusing the
 * red-packet screen's layout ids with its own texts. The presenter fetches on every onResume and
 * on each pull-to-refresh. loadRedPacketSucc stops the spinner and shows the list, the empty
 * frame, or the login frame for a nonzero status. When items are shown, it attaches a click
 * listener that opens VoucherDetailActivity for the tapped Order. The link to the other red-packet
 * screen is hidden, and the help text opens a separate page in SpecialActivity.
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
import com.drabevik.tongxue.model.entity.Order;
import com.drabevik.tongxue.model.user.UserModelImpl;
import com.drabevik.tongxue.presenter.user.VoucherPresenter;
import com.drabevik.tongxue.presenter.user.VoucherPresenterImpl;
import com.drabevik.tongxue.ui.adapter.VoucherAdapter;
import com.drabevik.tongxue.ui.store.VoucherDetailActivity;
import com.drabevik.tongxue.ui.utils.DividerItemDecoration;
import com.drabevik.tongxue.view.user.VoucherView;
import com.tubb.common.NavUtils;

public class VoucherFragment extends MvpFragment<VoucherView, VoucherPresenter> implements VoucherView {

    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created by the first non-empty result and updated in place with change() afterwards.
     */
    VoucherAdapter adapter;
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
    @Bind(R.id.tv_nothing)
    TextView tv_nothing;

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume refreshes the tickets whenever the user comes back, for example
        // from VoucherDetailActivity.
        presenter.fetchMyTickets(true);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_voucher;
    }

    @Override
    @NonNull
    public VoucherPresenter createPresenter() {
        return new VoucherPresenterImpl(getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setNavTitle("童学券");
        // The layout ids are shared with the red-packet screen, so its help label and empty
        // message are overwritten here with ticket wording.
        tv_redpacket_news.setText("童学券使用说明");
        tv_nothing.setText("无可用童学券");

        contentView.setColorSchemeResources(R.color.title_main);
        // Hidden because this screen has no link to the other red-packet list, even though the
        // layout contains one.
        ll_overredpacket.setVisibility(View.GONE);
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The same fetch as onResume; loadRedPacketSucc turns the spinner off again.
                presenter.fetchMyTickets(true);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.space_10);
        recyclerView.addItemDecoration(new DividerItemDecoration(spaceSize));

    }

    @OnClick(R.id.tv_redpacket_news)
    public void clickRedPacket() {
        Intent intent = new Intent(getActivity(), SpecialActivity.class);
        // Only the url differs from the red-packet screen's help link; SpecialActivity reads url
        // and title.
        intent.putExtra("url", "http://static.example/txres/file/ticket.html");
        intent.putExtra("title", "使用说明");
        NavUtils.toActivity(getActivity(), intent);
    }

    @Override
    public void loadRedPacketSucc(UserModelImpl.MyTicketEvent event) {
        // Cleared before branching, so the spinner stops on the list, empty and login outcomes
        // alike.
        if (contentView.isRefreshing()) {
            contentView.setRefreshing(false);
        }

        // Status 0 means usable data; any other value, e.g. 1, hides fl_content and shows flLogin.
        if (event.getStatus() == 0) {
            if (event != null) {
                // Five tickets show the list; zero keeps fl_content visible, hides the refresh
                // layout and shows fl_nothing with the text set in onViewCreated.
                if (event.getTickets().size() > 0) {
                    fl_content.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.VISIBLE);
                    flLogin.setVisibility(View.GONE);
                    fl_nothing.setVisibility(View.GONE);
                    // The first non-empty result attaches the adapter; later ones reuse it through
                    // change().
                    if (adapter == null) {
                        adapter = new VoucherAdapter(getActivity(), event.getTickets());
                        recyclerView.setAdapter(adapter);
                    } else {
                        adapter.change(event.getTickets());
                    }


                    // Registered after every non-empty load, on the adapter that is showing at
                    // that moment.
                    adapter.setOnItemClickLitener(new VoucherAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(Order order) {
                            Intent intent = new Intent(getActivity(), VoucherDetailActivity.class);
                            // IDs are sent as String extras by concatenating with an empty string,
                            // so the receiver must read them as strings, e.g. coupon 42 becomes
                            // "42".
                            intent.putExtra("CouponId", "" + order.getCouponId());

                            // order type 2 is a voucher
                            if (2 == order.getOrderType()) {
                                // Any order type other than 2 gets the group-buy detail title.
                                intent.putExtra("title", "抵用券详情");
                            } else {
                                intent.putExtra("title", "团购详情");
                            }
                            // No store name is known here, so an empty string is sent with the
                            // store id.
                            intent.putExtra("storeName", "");
                            intent.putExtra("storeId", "" + order.getStoreId());
                            NavUtils.toActivity(getActivity(), intent);
                        }
                    });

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
