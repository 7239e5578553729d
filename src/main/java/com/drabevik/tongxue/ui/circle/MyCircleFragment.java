/*
 * Shows a vertical list of circles that the presenter fetches when the view is created. Each
 * successful fetch builds a new adapter in fetchMyCircleSucc. Tapping a circle asks the presenter
 * to join it when the user is logged in, and otherwise shows a toast and opens the login screen. A
 * successful join and any User object posted on the EventBus both start a new fetch, so the list
 * follows membership and login changes. The fragment stays registered on the bus from onCreate to
 * onDestroy.
 */
package com.drabevik.tongxue.ui.circle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxue.R;
import com.drabevik.tongxue.model.circle.CircleResponse;
import com.drabevik.tongxue.model.entity.Circle;
import com.drabevik.tongxue.model.entity.User;
import com.drabevik.tongxue.presenter.circle.MyCirclePresenter;
import com.drabevik.tongxue.presenter.circle.MyCirclePresenterImpl;
import com.drabevik.tongxue.ui.adapter.MyCircleListAdapter;
import com.drabevik.tongxue.ui.user.LoginActivity;
import com.drabevik.tongxue.ui.utils.FullyLinearLayoutManager;
import com.drabevik.tongxue.view.circle.MyCircleView;
import com.tubb.common.NavUtils;
import com.tubb.common.ToastUtils;

import de.greenrobot.event.EventBus;

@FragmentWithArgs
public class MyCircleFragment extends MvpFragment<MyCircleView, MyCirclePresenter> implements MyCircleView {

    /**
     * Required argument, set from the "type" bundle key by
     * MyCircleFragmentBuilder.injectArguments.
     */
    @Arg
    int type;

    @Bind(R.id.rv_mycircle)
    RecyclerView rv_mycircle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fetch starts before the layout manager is set; its result reaches the list through
        // fetchMyCircleSucc.
        presenter.fetchMyCircle();

        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_mycircle.setLayoutManager(layoutManager);
    }

    @NonNull
    @Override
    public MyCirclePresenter createPresenter() {
        return new MyCirclePresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_mycircle;
    }

    @Override
    public void fetchMyCircleSucc(CircleResponse circleResponse) {
        // Each result gets a new adapter and listener, which replace the previous ones in the
        // RecyclerView.
        final MyCircleListAdapter adapter = new MyCircleListAdapter(getActivity(),circleResponse);
        adapter.setOnItemClickLitener(new MyCircleListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Circle circle) {
                if (User.isLogined(getActivity())){//已登录
                    presenter.joinCircle(circle.getId());
                }else {//未登录
                    ToastUtils.show(getActivity(),"请登录");
                    NavUtils.toActivity(getActivity(), LoginActivity.class);
                }
            }
        });
        rv_mycircle.setAdapter(adapter);
    }

    /**
     * Any User posted on the default EventBus, whatever its contents, refetches the list.
     */
    public void onEvent(User event) {
        presenter.fetchMyCircle();
    }

    @Override
    public void joinCircleSucc() {
        // Refetches so the circle just joined appears in its new state.
        presenter.fetchMyCircle();
    }
}
